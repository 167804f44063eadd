/*
 * Drives the screens that the menu key opens from the graph: the save screen with its preview, and
 * the Manual and Advanced forms. It also exercises their Set, Save, Cancel and Exit buttons. Keys
 * go through dispatchKeyEvent, and buttons are found by label through ActivityHarness.click. Each
 * step is followed by idling the main looper, so queued work runs before the asserts. Which screen
 * is shown is judged by whether a view id from its layout can be found.
 */
package com.daltazo.trigometricslite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore.Images;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import java.io.InputStream;
import java.util.Arrays;
import org.junit.Test;

public class ScreensTest extends ActivityHarness {

    private void press(int keyCode) {
        // Only a key-down event is sent; menu and back are expected to act on it alone.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        idle();
    }

    private EditText field(int id) {
        return activity.findViewById(id);
    }

    private void type(int id, String text) {
        // Sets the text directly, with no key events or focus change.
        field(id).setText(text);
    }

    @Test
    public void menuAndBackShowThePictureOnTheSaveScreen() {
        Bitmap picture = activity.polarShapes.bmp;
        press(KeyEvent.KEYCODE_MENU);
        ImageView shown = activity.findViewById(R.id.imageView2);
        // The preview must hold the graph's own Bitmap object. Cancel leaves the save screen, so
        // imageView2 is gone, and Back from the graph brings the save screen again.
        assertSame(picture, ((BitmapDrawable) shown.getDrawable()).getBitmap());

        click("Cancel");
        assertNull(activity.findViewById(R.id.imageView2));
        press(KeyEvent.KEYCODE_BACK);
        assertNotNull(activity.findViewById(R.id.imageView2));
    }

    @Test
    public void saveWritesAJpegIntoTheGalleryAndReturnsToTheGraph() throws Exception {
        ContentResolver resolver = activity.getContentResolver();
        press(KeyEvent.KEYCODE_MENU);
        click("Save");

        // Save is expected to insert one row with a JPEG MIME type. The stored bytes, read back at
        // row id 1, must begin with the JPEG start marker FF D8, and the graph must be shown
        // afterward.
        assertEquals("image/jpeg",
                shadowOf(resolver).getInsertStatements().get(0).getContentValues().getAsString(Images.Media.MIME_TYPE));
        try (InputStream in = resolver.openInputStream(ContentUris.withAppendedId(Images.Media.EXTERNAL_CONTENT_URI, 1))) {
            byte[] jpeg = in.readAllBytes();
            assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xD8}, Arrays.copyOf(jpeg, 2));
        }
        assertNotNull(activity.findViewById(R.id.LinearLayoutMainGraph));
    }

    @Test
    public void cancelReturnsToTheGraphAsItWasAndExitCloses() {
        PolarLine before = line();
        Bitmap picture = activity.polarShapes.bmp;
        press(KeyEvent.KEYCODE_MENU);
        click("Cancel");

        // After Cancel, the graph must keep the same bitmap and the same line state, compared
        // field by field with the state before the menu. Exit from the save screen then finishes
        // the activity.
        assertSame(picture, activity.polarShapes.bmp);
        assertEquals(before.centerX, line().centerX);
        assertEquals(before.eq, line().eq);
        assertEquals(before.polarProperties.get_k(), line().polarProperties.get_k(), 0);
        assertEquals(before.polarProperties2.get_dTheta(), line().polarProperties2.get_dTheta(), 0);
        assertEquals(before.polarProperties.r, line().polarProperties.r, 0);

        press(KeyEvent.KEYCODE_MENU);
        click("Exit");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void manualSetDrawsWithTheTypedNumbers() {
        press(KeyEvent.KEYCODE_MENU);
        click("Manual");
        // The Manual form must open filled with the graph's initialR and the first curve's current
        // k.
        assertEquals(String.valueOf(activity.polarShapes.initialR), field(R.id.rValue).getText().toString());
        assertEquals(String.valueOf(line().polarProperties.get_k()), field(R.id.kValue).getText().toString());

        type(R.id.rValue, "100");
        type(R.id.drValue, "-0.5");
        type(R.id.kValue, "3");
        type(R.id.DthetaValue, "10");
        type(R.id.kValue2, "2");
        type(R.id.DthetaValue2, "20");
        click("Set");
        // kValue and DthetaValue go to the tan curve, and kValue2 and DthetaValue2 to the second
        // curve. After one frame, r 100 with dr −0.5 is expected at 100 − 0.5 × 25 = 87.5.
        // Reopening Manual shows the typed r and dr, not initialR.
        frame();

        PolarLine drawn = line();
        assertEquals(3, drawn.polarPropertiesTan.get_k(), 0);
        assertEquals(10, drawn.polarPropertiesTan.get_dTheta(), 0);
        assertEquals(2, drawn.polarProperties2.get_k(), 0);
        assertEquals(20, drawn.polarProperties2.get_dTheta(), 0);
        assertEquals(100 - 0.5 * 25, drawn.polarProperties.r, 1e-9);

        press(KeyEvent.KEYCODE_MENU);
        click("Manual");
        assertEquals("100", field(R.id.rValue).getText().toString());
        assertEquals("-0.5", field(R.id.drValue).getText().toString());
    }

    @Test
    public void manualFieldThatDoesNotParseKeepsTheFormAndTheGraph() {
        double k = line().polarProperties.get_k();
        press(KeyEvent.KEYCODE_MENU);
        click("Manual");
        // A k that does not parse must leave the form open and k unchanged, and Cancel afterward
        // keeps that k too.
        type(R.id.kValue, "three");
        click("Set");

        assertNotNull(activity.findViewById(R.id.rValue));
        assertEquals(k, line().polarProperties.get_k(), 0);
        click("Cancel");
        assertEquals(k, line().polarProperties.get_k(), 0);
    }

    @Test
    public void advancedSetClampsTheSizeAndRestartsOnABitmapOfThatSize() {
        press(KeyEvent.KEYCODE_MENU);
        click("Advanced");
        // The Advanced form opens with the graph's size, 480 x 575.
        assertEquals("480", field(R.id.imageWidth).getText().toString());
        assertEquals("575", field(R.id.imageHeight).getText().toString());

        type(R.id.imageWidth, "5");
        type(R.id.imageHeight, "900");
        // A width of 5 is raised to 10 and a height of 900 lowered to 800. The new bitmap has that
        // size, and the line is centred at half of it, 5 and 400.
        click("Set");

        assertEquals(10, activity.polarShapes.bmp.getWidth());
        assertEquals(800, activity.polarShapes.bmp.getHeight());
        assertEquals(5, line().centerX);
        assertEquals(400, line().centerY);
    }
}
