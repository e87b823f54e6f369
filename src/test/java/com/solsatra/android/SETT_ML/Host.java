/*
 * Installs MicroEmulator's headless J2SE device once per JVM, so that tests can create Canvas,
 * Image and Graphics objects. Start returns at once when a device is already set, which lets every
 * test call it before touching the display classes.
 */
package com.solsatra.android.SETT_ML;

import java.io.InputStream;

import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.DeviceFactory;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

/**
 * Gives the tests MicroEmulator's headless device, so that a Canvas, an Image or a Graphics can be
 * made without a window, the way MicroEmulator's own Headless start does.
 */
final class Host
{
    static void Start()
    {
        // DeviceFactory keeps the device statically, so repeat calls from later tests cost
        // nothing.
        if (DeviceFactory.getDevice() != null)
            return;
        // Set before any AWT toolkit starts, so that images and fonts work without a display.
        System.setProperty("java.awt.headless", "true");
        EmulatorContext context = new EmulatorContext()
        {
            final DisplayComponent displayComponent = new NoUiDisplayComponent();
            final InputMethod inputMethod = new J2SEInputMethod();
            final DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);
            final FontManager fontManager = new J2SEFontManager();

            public DisplayComponent getDisplayComponent() { return displayComponent; }
            public InputMethod getDeviceInputMethod() { return inputMethod; }
            public DeviceDisplay getDeviceDisplay() { return deviceDisplay; }
            public FontManager getDeviceFontManager() { return fontManager; }
            // Resources are looked up on the test class path.
            public InputStream getResourceAsStream(String name) { return Host.class.getResourceAsStream(name); }
            // Platform requests are always refused.
            public boolean platformRequest(String url) { return false; }
        };
        try
        {
            // A device description that fails to load surfaces as an IOException; it is rethrown
            // unchecked so the test stops at once instead of running with no device.
            DeviceImpl device = DeviceImpl.create(context, Host.class.getClassLoader(), DeviceImpl.RESIZABLE_LOCATION, J2SEDevice.class);
            DeviceFactory.setDevice(device);
        }
        catch (java.io.IOException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
