// Stands in for the Basic-for-Android runtime's Common keywords.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Toast;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;

    public static class DateTime {
        public static long getNow() {
            return System.currentTimeMillis();
        }
    }
    // Files in a folder, or in the app's assets when the folder is getDirAssets().
    public static class File {
        public static String getDirAssets() {
            return "AssetsDir";
        }
        public static String getDirInternal() {
            return BA.applicationContext.getFilesDir().toString();
        }
        public static String getDirDefaultExternal() {
            return BA.applicationContext.getExternalFilesDir(null).toString();
        }
        static InputStream open(String dir, String name) throws IOException {
            return dir.equals(getDirAssets()) ? BA.applicationContext.getAssets().open(name) : new FileInputStream(new java.io.File(dir, name));
        }
        public static String GetText(String dir, String name) throws IOException {
            try (InputStream in = open(dir, name)) {
                return new String(in.readAllBytes(), "UTF-8");
            }
        }
        public static void Copy(String dirSource, String nameSource, String dirTarget, String nameTarget) throws IOException {
            try (InputStream in = open(dirSource, nameSource); OutputStream out = new FileOutputStream(new java.io.File(dirTarget, nameTarget))) {
                in.transferTo(out);
            }
        }
        // The map file holds one key=value line a key.
        public static void ReadMap2(String dir, String name, Map map) throws IOException {
            Properties p = new Properties();
            try (InputStream in = open(dir, name)) {
                p.load(in);
            }
            for (String key : p.stringPropertyNames())
                map.Put(key, p.getProperty(key));
        }
        public static void WriteMap(String dir, String name, Map map) throws IOException {
            Properties p = new Properties();
            for (java.util.Map.Entry<Object, Object> e : map.getObject().entrySet())
                p.setProperty(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
            try (OutputStream out = new FileOutputStream(new java.io.File(dir, name))) {
                p.store(out, null);
            }
        }
    }
    // Android's event queue can't be pumped from inside a handler: this stand-in only yields.
    public static void DoEvents() {
        Thread.yield();
    }
    public static void Log(String message) {
        android.util.Log.i("B4A", String.valueOf(message));
    }
    public static Exception LastException(BA ba) {
        return ba.lastException;
    }
    public static void ToastMessageShow(String message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
    public static void Msgbox(String message, String title, BA ba) {
        Msgbox2(message, title, "OK", "", "", null, ba);
    }
    // Shows the dialog without waiting for an answer; empty button texts leave the button out.
    public static void Msgbox2(String message, String title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
        // Returns nothing here, unlike the real Msgbox2, which returns a DialogResponse value for
        // the button pressed.
        AlertDialog.Builder b = new AlertDialog.Builder(BA.applicationContext).setMessage(message).setTitle(title);
        if (icon != null)
            b.setIcon(new BitmapDrawable(BA.applicationContext.getResources(), icon));
        if (positive.length() > 0)
            b.setPositiveButton(positive, null);
        if (cancel.length() > 0)
            b.setNeutralButton(cancel, null);
        if (negative.length() > 0)
            b.setNegativeButton(negative, null);
        b.show();
    }
    public static AbsObjectWrapper<Bitmap> LoadBitmap(String dir, String name) throws IOException {
        AbsObjectWrapper<Bitmap> bitmap = new AbsObjectWrapper<Bitmap>();
        try (InputStream in = File.open(dir, name)) {
            bitmap.setObject(BitmapFactory.decodeStream(in));
        }
        return bitmap;
    }
    /**
     * Only an Intent works here. The real keyword also accepts an activity module or its name, and
     * these fail the cast in this stub.
     */
    public static void StartActivity(BA ba, Object intent) {
        BA.applicationContext.startActivity(((Intent) intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
    // Only "", the calling service, is stopped here.
    public static void StopService(BA ba, Object service) {
        ba.service.stopSelf();
    }
}
