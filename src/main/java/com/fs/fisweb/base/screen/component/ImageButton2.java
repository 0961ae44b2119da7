package com.fs.fisweb.base.screen.component;

/**
 * The picture holder of the condition-order panels; it behaves as an ImageButton.
 */
public class ImageButton2 extends ImageButton {
}
