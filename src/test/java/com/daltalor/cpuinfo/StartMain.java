package com.daltalor.cpuinfo;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: builds MainActivity under Robolectric as Android's launcher starts
 * it and prints what the main screen shows. Its name keeps it out of the test run; it runs alone
 * with mvn -q test -Dtest=StartMain.
 */
@RunWith(RobolectricTestRunner.class)
public class StartMain {

    @Test
    public void start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println(((Toolbar) main.findViewById(R.id.toolbar)).getTitle());
        ViewGroup screen = (ViewGroup) main.findViewById(R.id.tvName).getParent();
        for (int i = 0; i < screen.getChildCount(); i++) {
            View child = screen.getChildAt(i);
            if (child instanceof TextView) {
                System.out.println((i == 0 ? "" : "  ") + ((TextView) child).getText());
            }
        }
    }
}
