// Stands in for the MESShareLibrary add-on: sharing through Android's chooser.
package com.madelephantstudios.MESShareLibrary;

import android.content.Intent;
import android.net.Uri;
import anywheresoftware.b4a.BA;

public class MESShareLibrary {
    public void sharebinary(BA ba, String link, String mimeType, String title, String text) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType(mimeType);
        send.putExtra(Intent.EXTRA_STREAM, Uri.parse(link));
        send.putExtra(Intent.EXTRA_TEXT, text);
        BA.applicationContext.startActivity(Intent.createChooser(send, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
