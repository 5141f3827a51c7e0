// Stands in for the Basic-for-Android runtime's NotificationWrapper (Notification object).
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class NotificationWrapper extends AbsObjectWrapper<Notification> {
    public void Initialize() {
        setObject(new Notification());
        getObject().defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
    }
    // The icon is a drawable of the app, found by its name.
    public void setIcon(String name) {
        getObject().icon = BA.applicationContext.getResources().getIdentifier(name, "drawable", BA.applicationContext.getPackageName());
    }
    public void setAutoCancel(boolean value) {
        getObject().flags = turn(getObject().flags, Notification.FLAG_AUTO_CANCEL, value);
    }
    public void setOnGoingEvent(boolean value) {
        getObject().flags = turn(getObject().flags, Notification.FLAG_ONGOING_EVENT, value);
    }
    public void setInsistent(boolean value) {
        getObject().flags = turn(getObject().flags, Notification.FLAG_INSISTENT, value);
    }
    public void setLight(boolean value) {
        getObject().defaults = turn(getObject().defaults, Notification.DEFAULT_LIGHTS, value);
    }
    public void setSound(boolean value) {
        getObject().defaults = turn(getObject().defaults, Notification.DEFAULT_SOUND, value);
    }
    public void setVibrate(boolean value) {
        getObject().defaults = turn(getObject().defaults, Notification.DEFAULT_VIBRATE, value);
    }
    // activity is an Intent to start, or an activity's class.
    public void SetInfo(BA ba, String title, String body, Object activity) {
        Intent intent = activity instanceof Intent ? (Intent) activity : new Intent(BA.applicationContext, (Class<?>) activity);
        getObject().contentIntent = PendingIntent.getActivity(BA.applicationContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        getObject().extras.putCharSequence(Notification.EXTRA_TITLE, title);
        getObject().extras.putCharSequence(Notification.EXTRA_TEXT, body);
    }
    public void Notify(int id) {
        manager().notify(id, getObject());
    }
    public void Cancel(int id) {
        manager().cancel(id);
    }
    private NotificationManager manager() {
        return (NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }
    private static int turn(int bits, int flag, boolean on) {
        return on ? bits | flag : bits & ~flag;
    }
}
