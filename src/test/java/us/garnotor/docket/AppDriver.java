/*
 * Drives the app under Robolectric much as the platform would, keeping its own stack of activity
 * controllers. push builds each started activity and pauses and stops the one below it. Each step
 * acts on the showing dialog or the top screen and then calls pump. pump idles the main looper and
 * draws the top window, and calls follow until loaders stop and nothing changes for 25 rounds.
 * follow pushes activities the top one started, pops finished ones, hands results back to their
 * callers and resumes the activity beneath. collect and click walk views and adapter rows in the
 * same depth-first order, so what is printed is also what can be tapped.
 */
package us.garnotor.docket;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.ActionMenuView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import courtservice.CourtService;
import us.garnotor.docket.data.CouchbaseHelper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as Android would under Robolectric: starts the court service stand-in, launches
 * the manifest's launcher activity, follows every activity the app starts or finishes, and acts
 * as a user with steps such as "tap:Docket Number", "type:txtSearchOption=CP-51-CR-0001234-2023",
 * "menu:action_history", "long:...", "date:01/15/1980", "back". Each screen reached is printed
 * when print is on.
 */
public class AppDriver {
    /**
     * Held statically, so it is started once by the first driver and reused by every later driver
     * in the same JVM.
     */
    private static CourtService service;

    /**
     * When true, each step, each newly reached screen, and each toast or dialog that appears is
     * written to standard output.
     */
    private final boolean print;
    /**
     * Live activities with the bottom first; top() reads the last entry, and push and follow are
     * the only methods that add or remove entries.
     */
    private final List<Entry> stack = new ArrayList<>();
    /**
     * Set at the end of each pump so that the next pump prints only a dialog that has appeared
     * since then.
     */
    private Dialog shownDialog;
    /**
     * Texts of the last printed screen; pump prints the screen again only when screen() differs
     * from these.
     */
    private List<String> printed;
    /**
     * Compared by identity with ShadowToast.getLatestToast(), so the same toast is printed only
     * once.
     */
    private Toast shownToast;
    /**
     * Drawing needs a canvas but no pixels are read, so a 1x1 bitmap is enough to run view drawing
     * and animation.
     */
    private final Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));

    /**
     * One started activity. requestCode is -1 for a plain start; when it is 0 or more, caller is
     * the activity whose startActivityForResult led here and gets the result back.
     */
    private static class Entry {
        ActivityController<? extends Activity> controller;
        Intent intent;
        int requestCode;
        Activity caller;
    }

    public AppDriver(boolean print) {
        this.print = print;
        // The property is set on every construction, because the port is only known once the
        // shared service has started.
        if (service == null) service = CourtService.start(0);
        System.setProperty("docket.servicesUrl", "http://127.0.0.1:" + service.port() + "/");
        // A new Robolectric application per test: drop the app's singletons of the last one.
        clearStatic(Preferences.class, "_globalPreferences");
        clearStatic(CouchbaseHelper.class, "_database");
        clearStatic(CouchbaseHelper.class, "_manager");
    }

    /**
     * Nulls a static field through reflection; if the field is renamed or removed, this throws
     * IllegalStateException instead of letting a test reuse the last application's singleton.
     */
    private static void clearStatic(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    public AppDriver launch() {
        Context app = context();
        // If the manifest declares no launcher activity, the intent is null and push fails at
        // getComponent().
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    public AppDriver start(Intent intent) {
        // Starts the activity fully resumed and caller-less, then lets pump follow anything it
        // starts in turn.
        push(intent, -1, null, true);
        pump();
        return this;
    }

    /** Starts an activity under another window: started, and not resumed until resume(). */
    public AppDriver startBehind(Intent intent) {
        // With resume false, push stops after create, start and visible; the activity stays
        // unresumed until resume() is called.
        push(intent, -1, null, false);
        pump();
        return this;
    }

    public AppDriver resume() {
        // Acts on the top entry only, and throws if nothing has been started yet.
        stack.get(stack.size() - 1).controller.resume();
        pump();
        return this;
    }

    /** Recreates the top screen, as a rotation does. */
    public AppDriver recreate() {
        // The controller follows the new instance, so top() returns the recreated activity
        // afterwards.
        stack.get(stack.size() - 1).controller.recreate();
        pump();
        return this;
    }

    /** How many fragments of this type the top screen holds. */
    public long fragments(Class<?> type) {
        // Counts both support and platform fragments; the cast fails when the top activity is not
        // a FragmentActivity.
        List<Object> all = new ArrayList<>(((FragmentActivity) top()).getSupportFragmentManager().getFragments());
        all.addAll(top().getFragmentManager().getFragments());
        return all.stream().filter(type::isInstance).count();
    }

    /** Whether any dialog of the app is showing. */
    public static boolean anyDialogShowing() {
        // Checks every dialog shown, unlike dialog(), which looks only at the latest one.
        for (Dialog shown : ShadowDialog.getShownDialogs()) if (shown.isShowing()) return true;
        return false;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    public Dialog dialog() {
        // Only the latest dialog is considered: if it has been dismissed, this returns null even
        // when an older dialog still shows.
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest != null && latest.isShowing() ? latest : null;
    }

    public AppDriver steps(String... steps) {
        for (String step : steps) step(step);
        return this;
    }

    public void step(String step) {
        if (print) System.out.println(">> " + step);
        // The step is split at its first colon only: "tap:Docket Number" gives "tap" and "Docket
        // Number", "type:a=b:c" keeps "a=b:c" whole, and "back" gives "back" with an empty
        // argument.
        String command = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        String argument = step.substring(command.length() + (step.contains(":") ? 1 : 0));
        Activity top = top();
        switch (command) {
            case "tap": click(argument, false); break;
            case "long": click(argument, true); break;
            case "back":
                // A showing dialog takes the back press before the activity does, as on a device.
                if (dialog() != null) dialog().onBackPressed(); else top.onBackPressed();
                break;
            case "menu":
                // "home" maps to the Up arrow, which BaseActivity turns into a back press. Any
                // other name is looked up as an id resource. An item found on the action bar is
                // dispatched through onMenuItemSelected, and otherwise Robolectric's clickMenuItem
                // handles the id.
                int id = argument.equals("home") ? android.R.id.home : id(argument);
                ActionMenuView bar = find(top.getWindow().getDecorView(), ActionMenuView.class);
                MenuItem item = bar == null ? null : bar.getMenu().findItem(id);
                if (item != null) top.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item); else shadowOf(top).clickMenuItem(id);
                break;
            case "type":
                // Splits at the first '=' only, so "txtSearchOption=x=y" types "x=y" into the
                // field with id txtSearchOption.
                String[] parts = argument.split("=", 2);
                ((EditText) top.findViewById(id(parts[0]))).setText(parts[1]);
                break;
            case "date":
                // The argument is month/day/year; "01/15/1980" calls updateDate(1980, 0, 15)
                // because DatePicker months start at 0. A DatePickerDialog must be showing.
                String[] date = argument.split("/");
                DatePickerDialog picker = (DatePickerDialog) dialog();
                picker.updateDate(Integer.parseInt(date[2]), Integer.parseInt(date[0]) - 1, Integer.parseInt(date[1]));
                // Clicking the positive button, and not only updating the picker, is what delivers
                // the date to the dialog's listener.
                picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
                break;
            default: throw new IllegalArgumentException("Unknown step: " + step);
        }
        // Every step ends in pump, so the next step sees the screen that this step leads to.
        pump();
    }

    /**
     * Depth-first search that returns the first match in child order, or null when there is none.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private int id(String name) {
        // getIdentifier returns 0 for an unknown name, which then finds no view or menu item.
        return context().getResources().getIdentifier(name, "id", context().getPackageName());
    }

    /** Runs the main looper and waits for loaders until the app is quiet, printing each new screen. */
    public void pump() {
        // quiet counts rounds in a row with no loader running and no change to the stack. The loop
        // ends after 25 such rounds, which is 2.5 s of looper time, or after 1000 rounds at most.
        int quiet = 0;
        for (int i = 0; i < 1000 && quiet < 25; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Drawing runs what moves on screen, such as the drawer sliding open.
            if (top() != null) top().getWindow().getDecorView().draw(canvas);
            boolean changed = follow();
            // Loaders finish off the main thread, so a short real sleep lets them progress, and
            // quiet restarts from 0.
            if (loading()) {
                quiet = 0;
                sleep();
            } else {
                quiet = changed ? 0 : quiet + 1;
            }
        }
        if (print) {
            // The screen is printed again only if its texts differ from the last print, so the
            // many rounds of a quiet screen print nothing.
            if (top() != null && !screen().equals(printed)) print();
            if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != shownToast) {
                System.out.println("== Toast: " + ShadowToast.getTextOfLatestToast());
            }
            Dialog current = dialog();
            if (current != shownDialog && current != null) {
                System.out.println("== Dialog");
                for (String text : texts(current.getWindow().getDecorView())) System.out.println("   " + text);
            }
        }
        // Recorded even when print is off, so turning print on later does not report old dialogs
        // or toasts.
        shownDialog = dialog();
        shownToast = ShadowToast.getLatestToast();
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException ex) {
            // Restores the interrupt flag that Thread.sleep cleared, so callers can still see it.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Every activity on the stack is checked, not only the top one, together with each added
     * support fragment, because a covered screen may still be loading.
     */
    private boolean loading() {
        for (Entry entry : stack) {
            Activity activity = entry.controller.get();
            if (!(activity instanceof FragmentActivity)) continue;
            if (LoaderManager.getInstance((FragmentActivity) activity).hasRunningLoaders()) return true;
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment.isAdded() && LoaderManager.getInstance(fragment).hasRunningLoaders()) return true;
            }
        }
        return false;
    }

    private boolean follow() {
        boolean changed = false;
        ShadowActivity.IntentForResult next;
        // Loops because pushing can itself be followed by another start; each new activity records
        // the current top as its caller.
        while (top() != null && (next = shadowOf(top()).getNextStartedActivityForResult()) != null) {
            push(next.intent, next.requestCode, top(), true);
            changed = true;
        }
        // Walks from the top down so that remove(i) never shifts an entry that has not been
        // checked yet.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry entry = stack.get(i);
            Activity activity = entry.controller.get();
            if (!activity.isFinishing()) continue;
            stack.remove(i);
            entry.controller.pause().stop().destroy();
            // A result is delivered only for a start for result whose caller is still alive, using
            // the code and intent that the finishing activity set.
            if (entry.requestCode >= 0 && entry.caller != null && !entry.caller.isFinishing()) {
                shadowOf(entry.caller).receiveResult(entry.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
            }
            // After removal, i equals the size only if the removed entry was the top. For example,
            // with 3 entries and index 2 finishing, the size becomes 2, so index 1 is restarted,
            // resumed and printed.
            if (i == stack.size() && !stack.isEmpty()) {
                Entry below = stack.get(stack.size() - 1);
                below.controller.restart().resume().postResume();
                print();
            }
            changed = true;
        }
        return changed;
    }

    @SuppressWarnings("unchecked")
    private void push(Intent intent, int requestCode, Activity caller, boolean resume) {
        // A finishing top is left alone here, because follow tears it down itself.
        if (!stack.isEmpty() && !top().isFinishing()) stack.get(stack.size() - 1).controller.pause().stop();
        Class<? extends Activity> type;
        try {
            // Only explicit intents work: the class is loaded by the component's name, and an
            // intent without a component throws.
            type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException ex) {
            throw new IllegalStateException(ex);
        }
        Entry entry = new Entry();
        entry.intent = intent;
        entry.requestCode = requestCode;
        entry.caller = caller;
        // setup() runs create, start, postCreate, resume and visible; the other path stops before
        // resume.
        entry.controller = resume ? Robolectric.buildActivity(type, intent).setup() : Robolectric.buildActivity(type, intent).create().start().visible();
        stack.add(entry);
        print();
    }

    private void print() {
        if (!print || top() == null) return;
        System.out.println("== Screen: " + top().getTitle() + " (" + top().getClass().getSimpleName() + ")");
        printed = screen();
        for (String text : printed) System.out.println("   " + text);
    }

    /** The texts that the top screen shows, list rows included. */
    public List<String> screen() {
        return texts(top().getWindow().getDecorView());
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /**
     * Skips invisible views with their subtrees. Adapter rows are built anew with a null
     * convertView, so every group, child and item is read whatever the expansion or scroll
     * position. EditText is shown as <hint: text> and Button as [text]; other text views are
     * trimmed, and blank ones are dropped.
     */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof ExpandableListView) {
            ExpandableListView list = (ExpandableListView) view;
            ExpandableListAdapter adapter = list.getExpandableListAdapter();
            for (int g = 0; adapter != null && g < adapter.getGroupCount(); g++) {
                collect(adapter.getGroupView(g, true, null, list), texts);
                for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                    // isLastChild is true only for a group's last child, matching what the list
                    // itself passes.
                    collect(adapter.getChildView(g, c, c == adapter.getChildrenCount(g) - 1, null, list), texts);
                }
            }
        } else if (view instanceof AdapterView) {
            Adapter adapter = ((AdapterView<?>) view).getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                collect(adapter.getView(i, null, (ViewGroup) view), texts);
            }
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (view instanceof EditText) {
                texts.add("<" + ((EditText) view).getHint() + ": " + text + ">");
            } else if (view instanceof Button) {
                texts.add("[" + text + "]");
            } else if (text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    /** Opens the launcher, accepts the terms and opens the docket, as a user would. */
    public static AppDriver openDocket(String docketNumber) {
        // A new driver with printing off, launched from the manifest's launcher activity.
        return new AppDriver(false).launch().steps("tap:Accept", "tap:Docket Number", "type:txtSearchOption=" + docketNumber, "tap:Search");
    }

    private ExpandableListView expandableList() {
        return top().findViewById(R.id.list_exp);
    }

    /** The position of the top screen's list group with this title. */
    public int group(String title) {
        ExpandableListAdapter adapter = expandableList().getExpandableListAdapter();
        // Compares the title with each group object through equals, so this finds only groups
        // whose objects equal the title string.
        for (int g = 0; g < adapter.getGroupCount(); g++) if (title.equals(adapter.getGroup(g))) return g;
        throw new AssertionError("No group " + title + " on " + top().getTitle());
    }

    /** The texts of each row of the top screen's list group with this title, row 0 first. */
    public List<List<String>> rows(String title) {
        ExpandableListView list = expandableList();
        int g = group(title);
        List<List<String>> rows = new ArrayList<>();
        // Rows are built from the adapter with isLastChild false, whether or not the group is
        // expanded.
        for (int c = 0; c < list.getExpandableListAdapter().getChildrenCount(g); c++) {
            rows.add(texts(list.getExpandableListAdapter().getChildView(g, c, false, null, list)));
        }
        return rows;
    }

    /** Taps a row of the top screen's list by its place, where a tap by text can't tell rows apart. */
    public void tapChild(int group, int child) {
        if (!tapChild(expandableList(), group, child)) throw new AssertionError("Row " + group + "." + child + " can't be tapped");
        pump();
    }

    /** Taps the row unless the adapter answers that it is not selectable, as a device would not tap it. */
    private static boolean tapChild(ExpandableListView list, int group, int child) {
        // Expanding comes first because a collapsed group's child has no flat list position.
        list.expandGroup(group);
        if (!list.getExpandableListAdapter().isChildSelectable(group, child)) return false;
        View row = list.getExpandableListAdapter().getChildView(group, child, false, null, list);
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        // The app's child click listeners answer false, so the answer is not the tap's.
        list.performItemClick(row, flat, list.getExpandableListAdapter().getChildId(group, child));
        return true;
    }

    private void click(String text, boolean longClick) {
        Dialog dialog = dialog();
        // A showing dialog is searched instead of the screen, because taps go to the window in
        // front.
        View root = dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
        if (!click(root, text, longClick)) throw new AssertionError("Nothing that can be tapped shows \"" + text + "\": " + (dialog != null ? texts(root) : screen()));
    }

    /**
     * Depth-first, and the first view that takes the tap wins. In an ExpandableListView only child
     * rows are tried: a row whose texts include the text but which is not selectable is skipped,
     * and the search goes on. In other adapter views, the first row with a matching text decides
     * the result through performItemClick.
     */
    private static boolean click(View view, String text, boolean longClick) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof ExpandableListView) {
            ExpandableListView list = (ExpandableListView) view;
            ExpandableListAdapter adapter = list.getExpandableListAdapter();
            for (int g = 0; g < adapter.getGroupCount(); g++) {
                list.expandGroup(g);
                for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                    if (texts(adapter.getChildView(g, c, false, null, list)).contains(text) && tapChild(list, g, c)) return true;
                }
            }
            return false;
        }
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            Adapter adapter = list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                View row = adapter.getView(i, null, list);
                if (texts(row).contains(text)) return list.performItemClick(row, i, adapter.getItemId(i));
            }
            return false;
        }
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            // Measured 1080 wide and up to 20000 high and then laid out, so the RecyclerView has
            // its rows as children before the ViewGroup branch below searches them.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
        }
        // Matches the whole text, or an EditText's hint, so "tap:Docket Number" can hit either a
        // label or an empty field that shows it as a hint.
        if (view instanceof TextView && (text.contentEquals(((TextView) view).getText())
                || view instanceof EditText && text.contentEquals(((EditText) view).getHint()))) {
            View target = view;
            // Climbs to the nearest ancestor that takes this kind of click, such as the row around
            // a label; if none does, the click goes to the topmost view reached.
            while (!(longClick ? target.isLongClickable() : target.isClickable()) && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            return longClick ? target.performLongClick() : target.performClick();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (click(group.getChildAt(i), text, longClick)) return true;
            }
        }
        return false;
    }
}
