/*
 * Starts a local Drive server and passes its address to backups through the DRIVE_ROOT_URL system
 * property, then launches the app. It follows at most one activity that the launched one starts,
 * prints the visible texts of that screen depth-first, and renders its decor view into a PNG.
 * Native graphics mode is what lets draw() put real pixels into the bitmap.
 */
package com.alvania.goalsavings;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvania.goalsavings.activities.BackupActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import drive.DriveServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README), not part of the test run: starts the app as the launcher does,
 * follows it to the screen it opens, prints that screen's texts and saves it as target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        // the Drive stand-in that backups talk to
        int port = DriveServer.start(0).getAddress().getPort();
        // Set before launch, so any screen that reads the property while starting already sees the
        // local server.
        System.setProperty(BackupActivity.DRIVE_ROOT_URL, "http://127.0.0.1:" + port + "/");
        Activity activity = launch().get();
        // Only one hop is followed; if that second activity starts a third, the second is still
        // the one printed and saved.
        if (shadowOf(activity).peekNextStartedActivity() != null) {
            activity = next(activity);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getTitle());
        print(root);
        // Uses the decor view's laid-out size; createBitmap throws if the width or height is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View view) {
        // Anything but VISIBLE, whether INVISIBLE or GONE, skips the view and its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so labels with no text add no blank lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
