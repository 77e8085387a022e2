/*
 * Renders the launcher screen after a prepared fresh start, writes the image to disk and checks
 * two mod names in its texts.
 */
package com.solletra.rust.pro;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The app's start: a fresh install, MyApplication, then the launcher screen with prepared storage.
 * Saves a picture of the screen to target/start.png and prints the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartTest {
    @Test
    public void startShowsModsOfTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppFixture.prepare(app);
        XinzyActivity main = AppFixture.start(XinzyActivity.class);
        View decor = main.getWindow().getDecorView();
        // NATIVE graphics mode makes draw produce real pixels; the bitmap takes the decor size
        // that follows from the w411dp-h891dp qualifiers.
        Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(picture));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // folder does not exist.
        try (FileOutputStream out = new FileOutputStream(new File("target/start.png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = AppFixture.texts(main);
        System.out.println("Main screen shows: " + texts);
        // Both mods must be listed; the message prints every text to show what the screen held
        // instead.
        assertTrue(texts.toString(), texts.contains("Tank Mod"));
        assertTrue(texts.toString(), texts.contains("plainmod"));
    }
}
