// Stands in for the Basic-for-Android runtime's ServiceHelper: a service's foreground state.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.Service;

public class ServiceHelper {
    private final Service service;

    public ServiceHelper(Service service) {
        this.service = service;
    }
    // Nothing to prepare once per process: Service.startForeground is public on every supported level.
    public static void init() {
    }
    public void StartForeground(int id, Notification notification) {
        service.startForeground(id, notification);
    }
    // Leaving the foreground also removes the notification that startForeground posted under id.
    public void StopForeground(int id) {
        service.stopForeground(true);
    }
}
