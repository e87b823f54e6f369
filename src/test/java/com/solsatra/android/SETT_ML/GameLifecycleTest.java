package com.solsatra.android.SETT_ML;

import static org.junit.Assert.*;

import org.junit.Test;

public class GameLifecycleTest
{
    @Test
    public void logoThenLevelThenPlay_andPauseReturnsToTheStateItLeft()
    {
        Host.Start();
        Game game = new Game(null, null);
        Game.SetGameState(GAMESTATE.SOLSATRA_LOGO);
        for (int i = 0; i < Logo.k_solsatra_duration - 1; i++)
            game.UpdateGame();
        assertEquals(GAMESTATE.SOLSATRA_LOGO, Game.s_game_state);
        game.UpdateGame();
        assertEquals(GAMESTATE.LOAD_LEVEL, Game.s_game_state);
        game.UpdateGame();
        assertEquals(GAMESTATE.GAME_PLAY, Game.s_game_state);

        game.Pause();
        assertEquals(GAMESTATE.GAME_PAUSED, Game.s_game_state);
        game.Pause();
        game.Resume();
        assertEquals(GAMESTATE.GAME_PLAY, Game.s_game_state);
    }
}
