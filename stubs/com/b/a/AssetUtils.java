// Stand-in for the MobFox SDK's asset helper used by its ad web view: reads an asset as text and
// writes text to a file.
package com.b.a;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Scanner;

public final class AssetUtils {

    /**
     * Returns the asset's text, or an empty string when it cannot be read.
     */
    public static String readAsset(Context context, String name) {
        try (InputStream in = context.getAssets().open(name); Scanner scanner = new Scanner(in, "UTF-8")) {
            scanner.useDelimiter("\\A");
            return scanner.hasNext() ? scanner.next() : "";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Writes the text to a file of that name in the temporary folder and returns the file's URL,
     * or null when it cannot be written.
     */
    public static String saveToFile(String text, String name) {
        File file = new File(System.getProperty("java.io.tmpdir"), name);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes("UTF-8"));
            return Uri.fromFile(file).toString();
        } catch (Exception e) {
            return null;
        }
    }
}
