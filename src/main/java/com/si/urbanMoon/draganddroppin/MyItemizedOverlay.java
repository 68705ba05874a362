package com.si.urbanMoon.draganddroppin;

/**
 * The pin overlay of the drag-and-drop map screen; that screen only declares a field of it.
 */
public class MyItemizedOverlay {
}
