package com.ralnenix.imcore;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import static org.robolectric.Shadows.shadowOf;

/** Finds what the contacts and office screens show by its text, and taps as a user would. */
final class OfficeScreens {

    private OfficeScreens() {
    }

    /** The shown text view of the screen (or view) with exactly this text, or null. */
    static TextView find(Object screen, String text) {
        View root = screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView() : (View) screen;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The app's download service (avatars, files) does not run here, and the screens go on without
     * it; ButterKnife takes taps again (a test that stopped half-way leaves its one-tap lock on).
     */
    static void prepare(Application app) {
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, FileDownloadService.SeparateProcessService.class));
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, FileDownloadService.SharedMainProcessService.class));
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Taps the view with this id in the list row that shows this text (with 0, the row). */
    static void tap(Object screen, String text, int id) throws Exception {
        AppTestBase.waitFor(() -> find(screen, text) != null);
        View row = find(screen, text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        click(id == 0 ? row : row.findViewById(id));
    }

    /**
     * Taps a view a moment after the last tap (the app ignores a screen started within 300 ms of
     * the last one) and lets the main thread run what the tap posted (ButterKnife takes no tap
     * until then).
     */
    static void click(View view) throws Exception {
        Thread.sleep(310);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
