// The code imports ListViewAnimations' old package name; the served library (2.6.0) lives under
// com.nhaarman. This class only hands on to it.
package com.haarman.listviewanimations.swinginadapters.prepared;

import android.widget.BaseAdapter;

public class AlphaInAnimationAdapter extends com.nhaarman.listviewanimations.swinginadapters.prepared.AlphaInAnimationAdapter {
    public AlphaInAnimationAdapter(BaseAdapter baseAdapter) {
        super(baseAdapter);
    }
}
