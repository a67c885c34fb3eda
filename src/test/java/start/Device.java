/*
 * The launcher activity is opened through open, which keeps the ActivityControllers in stack,
 * ordered bottom to top. Each script line is then dispatched by step. Every input or wait ends in
 * pass, which advances the main looper by the real time measured since clock, then calls settle
 * and draw. settle brings stack in line with the activities the app started or finished, including
 * the whole-task close that AffinityShadow flags. draw repaints screen only when the foreground
 * pair in drawn changes or a view is dirty. dialog() decides whether dump, click, back, touch and
 * draw act on the showing dialog or on the top activity.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The start: Robolectric hosts the app and this runner plays the phone. It starts the application
 * from the manifest, launches the launcher activity, runs the activities that the app starts,
 * draws the screen when the app has asked for a frame and delivers input, following the steps in
 * the file that the system property "steps" names (see the README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = Device.AffinityShadow.class)
public class Device {
    /**
     * The frame time is used as the real sleep per step, as the Choreographer frame delay, and as
     * the pause after each input.
     */
    private static final int FRAME_MS = 16;

    /** Notes a finishAffinity() call, which on a phone closes every activity of the task. */
    @Implements(Activity.class)
    public static class AffinityShadow extends ShadowActivity {
        /**
         * Static because each activity has its own shadow instance; settle reads the flag and
         * clears it.
         */
        static boolean called;

        @Implementation
        protected void finishAffinity() {
            called = true;
            super.finishAffinity();
        }
    }

    /**
     * The last element is the top, resumed activity; the ones below it are paused and then
     * stopped.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private Application app;
    private Bitmap screen;
    /**
     * Holds the activity and the dialog, or the activity twice when no dialog shows, as of the
     * last draw, so a change of foreground forces a redraw.
     */
    private Object drawn;
    /**
     * The System.nanoTime of the last looper advance; pass idles the looper for the time elapsed
     * since then.
     */
    private long clock;
    /**
     * Ensures the process-kill message is printed at most once.
     */
    private boolean killReported;

    @Test
    public void run() throws Exception {
        // Frames come with the clock, one a frame time, as from a display.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(FRAME_MS));
        app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // Takes the first match; an app with no launcher activity makes get(0) throw on the empty
        // list.
        ResolveInfo info = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
        launch.setComponent(new ComponentName(app, info.activityInfo.name));
        System.out.println("launch " + info.activityInfo.name);
        open(launch);
        // Starts the clock after the launch, so the first pass idles only the time that has
        // elapsed since this point.
        clock = System.nanoTime();
        String file = System.getProperty("steps", "");
        // Without the property, the script waits 2000 ms and then dumps the screen.
        List<String> steps = file.isEmpty() ? List.of("wait 2000", "dump")
                : Files.readAllLines(Paths.get(file));
        for (String line : steps) {
            // A blank line splits to a single empty token, which the next check skips just like a
            // # comment.
            String[] a = line.trim().split("\\s+");
            if (a[0].isEmpty() || a[0].startsWith("#")) continue;
            System.out.println("> " + line.trim());
            step(a);
        }
    }

    /**
     * Arguments are read by position, so a step with too few of them throws an
     * ArrayIndexOutOfBoundsException; touch passes its point twice, which turns into a tap with no
     * moves.
     */
    private void step(String[] a) throws Exception {
        switch (a[0]) {
            case "dump": dump(); break;
            case "click": click(a[1]); break;
            case "back": back(); break;
            case "wait": pass(Long.parseLong(a[1])); break;
            case "touch": touch(f(a[1]), f(a[2]), f(a[1]), f(a[2])); break;
            case "drag": touch(f(a[1]), f(a[2]), f(a[3]), f(a[4])); break;
            case "shot": shot(a[1]); break;
            case "broadcast":
                // The broadcast is limited to the app's own package, and one frame is then run so
                // that receivers and any activity they start can take effect.
                app.sendBroadcast(new Intent(a[1]).setPackage(app.getPackageName()));
                System.out.println("sent " + a[1]);
                pass(FRAME_MS);
                break;
            case "alarms": alarms(); break;
            case "notifications": notifications(); break;
            default: System.out.println("unknown step " + a[0]);
        }
    }

    private static float f(String s) {
        return Float.parseFloat(s);
    }

    private Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * Only the latest dialog is considered, and it counts only while it is showing.
     */
    private Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /**
     * The class is resolved before anything is paused, so an unknown component leaves the stack
     * and its top unchanged.
     */
    private void open(Intent intent) {
        Activity below = top();
        try {
            Class<? extends Activity> cls =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            if (below != null) stack.get(stack.size() - 1).pause();
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            stack.add(c);
            // setup takes the new activity through create, start and resume; the one below is
            // stopped only afterwards, and only if it is not finishing, because a finishing one is
            // stopped and destroyed by settle.
            c.setup();
            if (below != null && !below.isFinishing()) stack.get(stack.size() - 2).stop();
            System.out.println("started " + cls.getSimpleName());
        } catch (ClassNotFoundException e) {
            System.out.println("no activity " + intent.getComponent());
        }
    }

    /** Starts what the app started and closes what it finished, until nothing changes. */
    private void settle() {
        // Repeats until a full pass finds no started intent and no finishing activity, because
        // opening or finishing one can cause another.
        boolean changed = true;
        while (changed) {
            changed = false;
            if (AffinityShadow.called) {
                // The task closes, top first: the top is resumed, those below are stopped.
                AffinityShadow.called = false;
                // resumed is true only on the first iteration, so only the top activity is paused
                // and stopped; the ones below were stopped when they were covered.
                for (boolean resumed = true; !stack.isEmpty(); resumed = false) {
                    ActivityController<? extends Activity> c = stack.remove(stack.size() - 1);
                    c.get().finish();
                    if (resumed) c.pause().stop();
                    c.destroy();
                    System.out.println("finished " + c.get().getClass().getSimpleName());
                }
            }
            // Each call takes one started intent off the queue, so several starts are handled over
            // successive passes of the loop.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                changed = true;
                // Only explicit intents aimed at this package are opened; others, including those
                // with a null component, are only printed.
                if (next.getComponent() != null
                        && next.getComponent().getPackageName().equals(app.getPackageName())) {
                    open(next);
                } else {
                    System.out.println("outside intent " + next.getAction() + " " + next.getData());
                }
            }
            // Scans from the top and stops after one removal, because removing an entry shifts the
            // indices; changed makes the loop scan again.
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (c.get().isFinishing()) {
                    boolean wasTop = i == stack.size() - 1;
                    if (wasTop) c.pause();
                    c.stop().destroy();
                    stack.remove(i);
                    System.out.println("finished " + c.get().getClass().getSimpleName());
                    if (wasTop && !stack.isEmpty()) {
                        // The newly exposed top was stopped when it was covered, so it is
                        // restarted, started and resumed.
                        stack.get(stack.size() - 1).restart().start().resume();
                    }
                    changed = true;
                    break;
                }
            }
        }
        if (!killReported && ShadowProcess.wasKilled(android.os.Process.myPid())) {
            killReported = true;
            System.out.println("the app asked to end its process (Robolectric records it and goes on)");
        }
    }

    /**
     * Lets ms of real time pass, a frame time a step: each step lets the main looper run for the
     * real time since the last, so the app's clock keeps pace with its own threads, which sleep in
     * real time.
     */
    private void pass(long ms) throws InterruptedException {
        // pass(2000) runs at most about 125 frames of 16 ms; a longer sleep means fewer
        // iterations, and the do-while makes even pass(0) run one frame.
        long end = System.nanoTime() + ms * 1000000;
        do {
            Thread.sleep(FRAME_MS);
            long now = System.nanoTime();
            // The looper advances by the measured elapsed time rather than by FRAME_MS, so if a
            // sleep lasts 18 ms the looper moves 18 ms too.
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofNanos(now - clock));
            clock = now;
            settle();
            draw();
        } while (clock < end);
    }

    /** Draws, as a display does, only when a view was invalidated since the last draw. */
    private void draw() {
        Activity a = top();
        if (a == null) {
            screen = null;
            return;
        }
        View decor = a.getWindow().getDecorView();
        Dialog d = dialog();
        // With no dialog the list is [activity, activity], so showing or dismissing a dialog
        // changes it even when no view is dirty.
        List<Object> shown = List.of(a, d == null ? a : d);
        if (shown.equals(drawn) && !decor.isDirty() && (d == null || !d.getWindow().getDecorView().isDirty())) {
            return;
        }
        drawn = shown;
        // Before layout the decor reports 0 and the fallback is used; 720 x 1280 is 360 x 640 dp
        // at the 2x density of the xhdpi qualifier.
        int w = decor.getWidth() > 0 ? decor.getWidth() : 720;
        int h = decor.getHeight() > 0 ? decor.getHeight() : 1280;
        // The bitmap is reused while its size stays the same.
        if (screen == null || screen.getWidth() != w || screen.getHeight() != h) {
            screen = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(screen);
        canvas.drawColor(Color.BLACK);
        decor.draw(canvas);
        if (d != null) {
            View dv = d.getWindow().getDecorView();
            // Dims the activity with a translucent black before the dialog is drawn centred on top
            // of it.
            canvas.drawColor(0x99000000);
            canvas.save();
            canvas.translate((w - dv.getWidth()) / 2f, (h - dv.getHeight()) / 2f);
            dv.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * When a dialog shows, only its views are listed, not the activity's.
     */
    private void dump() {
        Activity a = top();
        System.out.println("activity " + (a == null ? "none" : a.getClass().getSimpleName()));
        Dialog d = dialog();
        if (d != null) {
            System.out.println("dialog " + d.getClass().getSimpleName());
            dumpViews(d.getWindow().getDecorView(), "  ");
        } else if (a != null) {
            dumpViews(a.getWindow().getDecorView(), "  ");
        }
    }

    /**
     * An invisible or gone view hides its whole subtree. Children are printed at the same indent,
     * so the output is a flat list. The Button check comes first because a Button is also a
     * TextView.
     */
    private void dumpViews(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView || v.isClickable() && v.getId() != View.NO_ID) {
            String id = v.getId() == View.NO_ID ? "-" : name(v.getId());
            String text = v instanceof TextView ? ((TextView) v).getText().toString() : "";
            System.out.println(indent + (v instanceof Button ? "button " : v instanceof TextView
                    ? "text " : "view ") + id + " \"" + text + "\"" + (v.isEnabled() ? "" : " disabled")
                    + (v instanceof CompoundButton ? ((CompoundButton) v).isChecked() ? " on" : " off" : ""));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dumpViews(g.getChildAt(i), indent);
        }
    }

    /**
     * Ids that are not resource entries make getResourceEntryName throw, and they are printed in
     * hex instead.
     */
    private String name(int id) {
        try {
            return app.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return "0x" + Integer.toHexString(id);
        }
    }

    /**
     * Depth-first in child order: the first visible view whose resource name matches wins, and
     * invisible subtrees are skipped.
     */
    private View find(View root, String idName) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root.getId() != View.NO_ID && idName.equals(name(root.getId()))) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), idName);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Looks only inside the showing dialog, or else inside the top activity; a disabled view is
     * reported and not clicked. The printed value is the result of performClick.
     */
    private void click(String idName) throws InterruptedException {
        Dialog d = dialog();
        View root = d != null ? d.getWindow().getDecorView() : top() != null ? top().getWindow().getDecorView() : null;
        View v = root == null ? null : find(root, idName);
        if (v == null) {
            System.out.println("no visible view " + idName);
            return;
        }
        if (!v.isEnabled()) {
            System.out.println(idName + " is disabled");
            return;
        }
        System.out.println("clicked " + idName + ": " + v.performClick());
        pass(FRAME_MS);
    }

    private void back() throws InterruptedException {
        Dialog d = dialog();
        // The key is sent as a down and then an up event, to the dialog if one shows or else to
        // the top activity.
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent e = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
            if (d != null) d.dispatchKeyEvent(e);
            else if (top() != null) top().dispatchKeyEvent(e);
        }
        System.out.println("pressed back");
        pass(FRAME_MS);
    }

    private void touch(float x1, float y1, float x2, float y2) throws InterruptedException {
        // Every event of the gesture shares this down time, as the events of one touch stream do.
        long down = SystemClock.uptimeMillis();
        // A drag from 0,0 to 100,50 sends moves at 10,5, then 20,10, up to 100,50. A drag runs 12
        // frames in all and a tap runs 2.
        int moves = x1 == x2 && y1 == y2 ? 0 : 10;
        send(down, MotionEvent.ACTION_DOWN, x1, y1);
        pass(FRAME_MS);
        for (int i = 1; i <= moves; i++) {
            send(down, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / moves, y1 + (y2 - y1) * i / moves);
            pass(FRAME_MS);
        }
        send(down, MotionEvent.ACTION_UP, x2, y2);
        System.out.println("touched " + x1 + "," + y1 + (moves > 0 ? " to " + x2 + "," + y2 : ""));
        pass(FRAME_MS);
    }

    private void send(long down, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        Dialog d = dialog();
        if (d != null) d.dispatchTouchEvent(e);
        else if (top() != null) top().dispatchTouchEvent(e);
        // The event is recycled after it has been dispatched, because MotionEvent.obtain takes it
        // from a shared pool.
        e.recycle();
    }

    private void shot(String file) throws Exception {
        // Draws now if no frame has been drawn yet; otherwise the last drawn screen is written,
        // even if it is older than the latest state.
        if (screen == null) draw();
        try (FileOutputStream out = new FileOutputStream(file)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + file);
    }

    /**
     * Prints each alarm with its trigger time and, when its PendingIntent saved one, that intent's
     * action and component.
     */
    private void alarms() {
        AlarmManager am = app.getSystemService(AlarmManager.class);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(am).getScheduledAlarms()) {
            Intent i = alarm.operation == null ? null : shadowOf(alarm.operation).getSavedIntent();
            System.out.println("alarm at " + new Date(alarm.triggerAtTime) + " "
                    + (i == null ? "" : i.getAction() + " " + i.getComponent()));
        }
    }

    /**
     * Prints the title and text extras of each posted notification.
     */
    private void notifications() {
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            System.out.println("notification " + n.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + ": " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
    }
}
