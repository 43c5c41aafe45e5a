package com.ralnenix.imcore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;

/**
 * Binds the clock-in screen's map, address and remark views and routes back, locate and
 * clock-in clicks to onViewClicked.
 */
public class OutsideOfficeClockInActivity_ViewBinding implements Unbinder {
  private OutsideOfficeClockInActivity target;

  private View view2131297692;

  private View view2131297693;

  private View view2131297695;

  @UiThread
  public OutsideOfficeClockInActivity_ViewBinding(OutsideOfficeClockInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OutsideOfficeClockInActivity_ViewBinding(final OutsideOfficeClockInActivity target,
      View source) {
    this.target = target;

    View view;
    target.bmapCenterIcon = Utils.findRequiredViewAsType(source, R.id.bmap_center_icon, "field 'bmapCenterIcon'", ImageView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.imageListview = Utils.findRequiredViewAsType(source, R.id.image_listview, "field 'imageListview'", RecyclerView.class);
    target.remarks = Utils.findRequiredViewAsType(source, R.id.remarks, "field 'remarks'", EditText.class);
    target.bmapView = Utils.findRequiredViewAsType(source, R.id.bmap_View, "field 'bmapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.imbtn_back, "field 'imbtnBack' and method 'onViewClicked'");
    target.imbtnBack = Utils.castView(view, R.id.imbtn_back, "field 'imbtnBack'", ImageButton.class);
    view2131297692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bmap_local_myself, "field 'bmapLocalMyself' and method 'onViewClicked'");
    target.bmapLocalMyself = Utils.castView(view, R.id.bmap_local_myself, "field 'bmapLocalMyself'", ImageView.class);
    view2131297693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myPosition = Utils.findRequiredViewAsType(source, R.id.my_position, "field 'myPosition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clock_in, "field 'clockIn' and method 'onViewClicked'");
    target.clockIn = Utils.castView(view, R.id.clock_in, "field 'clockIn'", TextView.class);
    view2131297695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OutsideOfficeClockInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bmapCenterIcon = null;
    target.address = null;
    target.imageListview = null;
    target.remarks = null;
    target.bmapView = null;
    target.imbtnBack = null;
    target.tvTitle = null;
    target.bmapLocalMyself = null;
    target.myPosition = null;
    target.clockIn = null;

    view2131297692.setOnClickListener(null);
    view2131297692 = null;
    view2131297693.setOnClickListener(null);
    view2131297693 = null;
    view2131297695.setOnClickListener(null);
    view2131297695 = null;
  }
}
