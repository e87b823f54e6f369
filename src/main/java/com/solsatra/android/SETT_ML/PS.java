/*
 * Constants for snow, rain and firework particle effects: effect types, per-particle data indices,
 * counts, speeds, colors and firework timing.
 */
package com.solsatra.android.SETT_ML;

interface PS {
        int k_type_snow = 0;
        int k_type_rain = 1;
        int k_type_fireworks = 2;
        
        /**
         * Each particle uses data slots 0 to 4, which is why k_data_size is 5.
         */
        int k_data_x = 0;
        int k_data_y = 1;
        int k_data_speedx = 2;
        int k_data_speedy = 3;
        int k_data_bulk = 4;
        int k_data_size = 5;
        
        
        int k_n_snow_particles = 80;
        /**
         * Colors are 0x00RRGGBB with the top byte zero.
         */
        int k_snow_sparkle_color = 0x00FFFFFF;
        int k_snow_sparkle_size_small = 2;
        int k_snow_sparkle_size_big = 3;
        int k_snow_max_speed_x = 3;
        int k_snow_speed_y = 3;
        
        
        int k_n_rain_particles = 50;
        int k_rain_sparkle_color = 0x009E9E9E;
        int k_rain_min_speed = 6;
        int k_rain_max_speed = 25;
        int k_rain_splash_factor = 1;
        
        
        
        /**
         * The firework region spans x 30 to 450 and y 30 to 239, giving 420 by 209.
         */
        int k_firework_region_t = 30;
        int k_firework_region_l = 30;
        int k_firework_region_b = 239;
        int k_firework_region_r = 450;
        
		int k_firework_y_tolerance = 34;
		
		int k_firework_trunk_time = 7;
		/**
		 * Life time 14 equals trunk time 7 plus splash time 7.
		 */
		int k_firework_life_time = 14;
		int k_firework_color_1 = 0x00FF0000;
		int k_firework_color_2 = 0x0000FF00;
		int k_firework_color_3 = 0x00FFFF00;
		
		int k_firework_splash_time = 7;
		int k_firework_splash_radius = 30;
		int k_firework_splash_max_width = 0x14;
		
		int k_firework_delay = 5;
		int k_n_firework_particles = 10;

		int k_n_splashes = 5;
        
}
