package com.solsatra.android.SETT_ML;

/**
 * Debug switches. Flags set from k_debug follow it, so turning k_debug on enables memory tracing,
 * exception catching, asserts, path and cinematics tracing, errors, the object grid and trace
 * together; the other flags stay independent.
 */
interface Debug
{
	boolean k_debug = false;
	boolean k_draw_memory = false;
	boolean k_trace_mem = k_debug;
	boolean k_catch_exceptions = k_debug;
	boolean k_assert = k_debug;
	boolean k_debug_triggers =  false;
	boolean k_debug_states = false;
	// Shortest paths
	boolean k_trace_shortest_paths = k_debug;
	boolean k_errors = k_debug;
	boolean k_trace_cinematics = k_debug;
	boolean k_draw_fps = false;
	
	boolean k_draw_debug_frames = false;
	
	boolean k_object_grid = k_debug;
	boolean k_draw_frameno = false;
	
	boolean k_trace = k_debug;
}
