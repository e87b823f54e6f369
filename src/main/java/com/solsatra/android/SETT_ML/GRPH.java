/*
 * Anchor bit flags, one bit each from 1 to 32, combined with bitwise OR; the values equal the
 * matching javax.microedition.lcdui.Graphics anchors. Example: LEFT_TOP is 4 | 16 = 20 and
 * HCENTER_VCENTER is 1 | 2 = 3.
 */
package com.solsatra.android.SETT_ML;

interface GRPH {
      final int   HCENTER    = 1 << 0;
      final int   VCENTER      = 1 << 1;
      final int HCENTER_VCENTER   = ( HCENTER | VCENTER );
      final int   LEFT      = 1 << 2;
      final int   RIGHT      = 1 << 3;
      final int   TOP      = 1 << 4;
      final int   BOTTOM      = 1 << 5;

      final int   LEFT_TOP = LEFT | TOP;
      final int   LEFT_VCENTER = LEFT | VCENTER;
      final int   LEFT_BOTTOM = LEFT | BOTTOM;
      final int   RIGHT_TOP = RIGHT | TOP;
      final int   RIGHT_VCENTER = RIGHT | VCENTER;
      final int   RIGHT_BOTTOM = RIGHT | BOTTOM;

      final int   HCENTER_TOP = HCENTER | TOP;
      final int   HCENTER_BOTTOM = HCENTER | BOTTOM;
}
