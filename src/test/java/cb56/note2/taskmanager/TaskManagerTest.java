/*
 * Robolectric tests that run the app as Android would: the launcher activity, the
 * taskmanagerstarter service it asks for, the boot broadcast, and the settings, share, translation
 * and helper subs of gl. Each test starts as a new process by clearing the static process state.
 * When a setting matters, the test writes Settings.txt in the app's files folder before creating
 * the service. processBA() creates the service only to get the BA that the gl subs take. Results
 * are read from Robolectric shadows: recorded intents, posted notifications, toasts and dialogs.
 */
package cb56.note2.taskmanager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import anywheresoftware.b4a.BA;
import java.io.File;
import java.nio.file.Files;
import java.util.Properties;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TaskManagerTest {
    static final ComponentName TASK_MANAGER = new ComponentName("com.sec.android.app.controlpanel", "com.sec.android.app.controlpanel.activity.JobManagerActivity");
    Application app = RuntimeEnvironment.getApplication();
    NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    // Each test runs as a new process of the app.
    @Before
    public void newProcess() {
        // Static fields keep their values from one test to the next, so both are cleared. With
        // processGlobalsRun false, main.initializeProcessGlobals runs the _process_globals subs
        // again.
        taskmanagerstarter.processBA = null;
        main.processGlobalsRun = false;
    }

    /**
     * Replaces any earlier file with key=value lines, such as SHOW_NOTIFICATION=1. The
     * notification tests call it before creating the service and expect the setting to take effect
     * at creation.
     */
    void settings(String text) throws Exception {
        Files.write(new File(app.getFilesDir(), "Settings.txt").toPath(), text.getBytes());
    }

    // Starts the service as Android does with the intent that was asked for.
    ServiceController<taskmanagerstarter> startService() {
        // Under Robolectric, startService only records the intent. This takes the next recorded
        // intent, checks that it targets taskmanagerstarter, then runs onCreate and onStartCommand
        // with flags 0 and start id 1.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(new ComponentName(app, taskmanagerstarter.class), started.getComponent());
        return Robolectric.buildService(taskmanagerstarter.class, started).create().startCommand(0, 1);
    }

    void launch() {
        // main's onCreate starts the service and finishes, so the built activity must already be
        // finishing.
        assertTrue(Robolectric.buildActivity(main.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).create().get().isFinishing());
    }

    @Test
    public void launchOpensTheDeviceTaskManager() {
        launch();
        startService();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(TASK_MANAGER, opened.getComponent());
        assertEquals(Intent.ACTION_MAIN, opened.getAction());
    }

    @Test
    public void launchOnAnIncompatibleDeviceShowsAToast() {
        // Makes startActivity throw ActivityNotFoundException for an intent that no installed
        // activity resolves, as on a device without that task manager. The service is then
        // expected to show a toast instead.
        shadowOf(app).checkActivities(true);
        launch();
        startService();
        assertEquals("Sorry, your device is not compatible with this App. Samsung Galaxy S3 & Note II are supported.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void processGlobalsAreSetOncePerProcess() {
        launch();
        // Set after launch() has run the process globals. The service is expected to honour it by
        // opening no activity, and to leave it false afterwards.
        gl._startingfromtogglebuttonshownotification = true;
        startService();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(gl._startingfromtogglebuttonshownotification);
    }

    @Test
    public void notificationIsPostedInTheForeground() throws Exception {
        // There is no startCommand, so creation alone must post notification 1 and move the
        // service to the foreground under the same id.
        settings("SHOW_NOTIFICATION=1\nSHOW_NOTIFICATION_ICON=1\n");
        taskmanagerstarter service = Robolectric.buildService(taskmanagerstarter.class).create().get();
        Notification n = shadowOf(nm).getNotification(1);
        assertEquals(R.drawable.iconrid, n.icon);
        assertEquals("Task manager", n.extras.getCharSequence(Notification.EXTRA_TITLE));
        // Masks out every other flag, so only the ongoing and auto-cancel bits are compared.
        assertEquals(Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL, n.flags & (Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL));
        assertEquals(0, n.defaults);
        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
        // Outside pro mode, a tap on the notification opens main, which starts the service again.
        assertEquals(new ComponentName(app, main.class), shadowOf(n.contentIntent).getSavedIntent().getComponent());
    }

    @Test
    public void notificationIconFollowsTheSetting() throws Exception {
        settings("SHOW_NOTIFICATION=1\nSHOW_NOTIFICATION_ICON=0\n");
        Robolectric.buildService(taskmanagerstarter.class).create();
        assertEquals(R.drawable.icontrasparent, shadowOf(nm).getNotification(1).icon);
    }

    @Test
    public void noNotificationWithoutTheSetting() {
        // Without Settings.txt all settings are "0" (see settingsAreSavedAndRead), so neither a
        // notification nor a foreground state is expected.
        taskmanagerstarter service = Robolectric.buildService(taskmanagerstarter.class).create().get();
        assertEquals(0, shadowOf(nm).size());
        assertNull(shadowOf(service).getLastForegroundNotification());
    }

    @Test
    public void companionAppMakesItPro() throws Exception {
        PackageInfo companion = new PackageInfo();
        // Merely installing a package with this name is expected to set gl._bpro. The notification
        // then gets another title and opens the task manager directly instead of main.
        companion.packageName = "cb56.FullScreenPicPro";
        shadowOf(app.getPackageManager()).installPackage(companion);
        settings("SHOW_NOTIFICATION=1\n");
        Robolectric.buildService(taskmanagerstarter.class).create();
        assertTrue(gl._bpro);
        Notification n = shadowOf(nm).getNotification(1);
        assertEquals("Task Manager Shortcut", n.extras.getCharSequence(Notification.EXTRA_TITLE));
        assertEquals(TASK_MANAGER, shadowOf(n.contentIntent).getSavedIntent().getComponent());
    }

    @Test
    public void destroyRemovesTheNotification() throws Exception {
        settings("SHOW_NOTIFICATION=1\n");
        ServiceController<taskmanagerstarter> controller = Robolectric.buildService(taskmanagerstarter.class).create();
        controller.destroy();
        assertNull(shadowOf(nm).getNotification(1));
        assertTrue(shadowOf(controller.get()).isForegroundStopped());
    }

    void boot() {
        // The broadcast is queued on the main looper. Idling the looper runs the app's boot
        // receiver, which is expected to start the service that startService() then takes.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bootStartStopsUnlessStartAtBoot() {
        boot();
        // With no START_AT_BOOT setting, the service started at boot is expected to stop itself.
        assertTrue(shadowOf(startService().get()).isStoppedBySelf());
    }

    @Test
    public void bootStartStaysWithStartAtBoot() throws Exception {
        settings("START_AT_BOOT=1\n");
        boot();
        assertFalse(shadowOf(startService().get()).isStoppedBySelf());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    BA processBA() {
        Robolectric.buildService(taskmanagerstarter.class).create();
        return taskmanagerstarter.processBA;
    }

    @Test
    public void settingsAreSavedAndRead() throws Exception {
        BA ba = processBA();
        // The order is show notification, start at boot, notification icon. With no file, all
        // three are "0".
        assertEquals("0" + "0" + "0", gl._settings_shownotification + gl._settings_startatboot + gl._settings_shownotificationicon);
        settings("");
        gl._readsettings(ba);
        // An empty file gives the defaults instead: "1", "0", "1".
        assertEquals("1" + "0" + "1", gl._settings_shownotification + gl._settings_startatboot + gl._settings_shownotificationicon);
        gl._settings_startatboot = "1";
        gl._savesettings(ba);
        Properties saved = new Properties();
        saved.load(Files.newInputStream(new File(app.getFilesDir(), "Settings.txt").toPath()));
        assertEquals(3, saved.size());
        gl._settings_startatboot = "0";
        gl._readsettings(ba);
        // Reading replaces the in-memory "0" with the saved "1", which shows that the save reached
        // the file.
        assertEquals("1", gl._settings_startatboot);
    }

    @Test
    public void failedSaveShowsAToast() throws Exception {
        BA ba = processBA();
        // A folder in place of Settings.txt makes opening it for writing fail, so the save is
        // expected to report the error by toast.
        new File(app.getFilesDir(), "Settings.txt").mkdir();
        gl._savesettings(ba);
        assertEquals("Error Save Settings", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsThePicture() throws Exception {
        gl._showshare(processBA());
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals("Share " + gl._appname, chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        File copy = new File(app.getExternalFilesDir(null), "task_manager_s3_note2_shortcut_en.png");
        assertTrue(copy.isFile());
        assertEquals("file://" + copy, send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        assertEquals("A quick way to open the task manager of the Galaxy S3 and Note II.\n", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void failedShareShowsAMessage() throws Exception {
        BA ba = processBA();
        // With language IT, the share is expected to fail and report through a dialog with the
        // app's title and an icon.
        gl._settings_language = "IT";
        gl._showshare(ba);
        AlertDialog box = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sorry, can't connect to share service.", shadowOf(box).getMessage());
        assertEquals(gl._appname, shadowOf(box).getTitle());
        assertNotNull(((android.widget.ImageView) box.findViewById(android.R.id.icon)).getDrawable());
    }

    @Test
    public void translate() throws Exception {
        BA ba = processBA();
        assertEquals("anything", gl._trad(ba, "anything"));
        gl._settings_language = "IT";
        assertEquals("Share", gl._trad(ba, "Share"));
        // An empty text comes back as is with no dialog. An unknown text under IT comes back
        // unchanged but raises an "Error translating" dialog.
        assertEquals("", gl._trad(ba, ""));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("anything", gl._trad(ba, "anything"));
        assertEquals("Error translating: anything", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void deviceApiIsTheSdkLevel() throws Exception {
        assertEquals("35", gl._getdeviceapi(processBA()));
    }

    @Test
    public void delayWaitsTheSeconds() throws Exception {
        long start = System.currentTimeMillis();
        gl._delay(processBA(), 1);
        // The delay is given in seconds: 1 must take at least 1000 ms of wall time.
        assertTrue(System.currentTimeMillis() - start >= 1000);
    }
}
