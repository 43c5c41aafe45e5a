package com.ralnenix.imcore.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenix.imcore.R;

/**
 * Binds FileFragment's views when its view is created and routes the type, action and search
 * clicks to onViewClicked; unbind may run only once.
 */
public class FileFragment_ViewBinding implements Unbinder {
  private FileFragment target;

  private View view2131297653;

  private View view2131297701;

  private View view2131297882;

  private View view2131297740;

  private View view2131297892;

  private View view2131297897;

  private View view2131297898;

  private View view2131297899;

  private View view2131297900;

  private View view2131297901;

  private View view2131297902;

  private View view2131297903;

  private View view2131297904;

  private View view2131297905;

  private View view2131297906;

  private View view2131297564;

  @UiThread
  public FileFragment_ViewBinding(final FileFragment target, View source) {
    this.target = target;

    View view;
    target.fileNumber = Utils.findRequiredViewAsType(source, R.id.file_number, "field 'fileNumber'", TextView.class);
    target.rlSecret = Utils.findRequiredViewAsType(source, R.id.rl_secret, "field 'rlSecret'", RelativeLayout.class);
    target.setFile = Utils.findRequiredViewAsType(source, R.id.set_file, "field 'setFile'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", TextView.class);
    view2131297653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    view2131297701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
    view2131297882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_all, "field 'searchAll' and method 'onViewClicked'");
    target.searchAll = Utils.castView(view, R.id.search_all, "field 'searchAll'", TextView.class);
    view2131297740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search_file, "field 'searchFile' and method 'onViewClicked'");
    target.searchFile = Utils.castView(view, R.id.search_file, "field 'searchFile'", ImageView.class);
    view2131297892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nullData = Utils.findRequiredViewAsType(source, R.id.null_data, "field 'nullData'", LinearLayout.class);
    target.decrypt = Utils.findRequiredViewAsType(source, R.id.decrypt, "field 'decrypt'", TextView.class);
    target.decryptLine = Utils.findRequiredView(source, R.id.decrypt_line, "field 'decryptLine'");
    target.encryption = Utils.findRequiredViewAsType(source, R.id.encryption, "field 'encryption'", TextView.class);
    target.encryptionLine = Utils.findRequiredView(source, R.id.encryption_line, "field 'encryptionLine'");
    target.rlType = Utils.findRequiredViewAsType(source, R.id.rl_type, "field 'rlType'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_encryption, "field 'rlEncryption' and method 'onViewClicked'");
    target.rlEncryption = Utils.castView(view, R.id.rl_encryption, "field 'rlEncryption'", RelativeLayout.class);
    view2131297897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_decrypt, "field 'rlDecrypt' and method 'onViewClicked'");
    target.rlDecrypt = Utils.castView(view, R.id.rl_decrypt, "field 'rlDecrypt'", RelativeLayout.class);
    view2131297898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fileType = Utils.findRequiredViewAsType(source, R.id.file_type, "field 'fileType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_file_type, "field 'llFileType' and method 'onViewClicked'");
    target.llFileType = Utils.castView(view, R.id.ll_file_type, "field 'llFileType'", LinearLayout.class);
    view2131297899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.none_of_them, "field 'noneOfThem' and method 'onViewClicked'");
    target.noneOfThem = Utils.castView(view, R.id.none_of_them, "field 'noneOfThem'", TextView.class);
    view2131297900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.type_all, "field 'typeAll' and method 'onViewClicked'");
    target.typeAll = Utils.castView(view, R.id.type_all, "field 'typeAll'", TextView.class);
    view2131297901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_image, "field 'typeImage' and method 'onViewClicked'");
    target.typeImage = Utils.castView(view, R.id.type_image, "field 'typeImage'", TextView.class);
    view2131297902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_doc, "field 'typeDoc' and method 'onViewClicked'");
    target.typeDoc = Utils.castView(view, R.id.type_doc, "field 'typeDoc'", TextView.class);
    view2131297903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_audio, "field 'typeAudio' and method 'onViewClicked'");
    target.typeAudio = Utils.castView(view, R.id.type_audio, "field 'typeAudio'", TextView.class);
    view2131297904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_video, "field 'typeVideo' and method 'onViewClicked'");
    target.typeVideo = Utils.castView(view, R.id.type_video, "field 'typeVideo'", TextView.class);
    view2131297905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_other, "field 'typeOther' and method 'onViewClicked'");
    target.typeOther = Utils.castView(view, R.id.type_other, "field 'typeOther'", TextView.class);
    view2131297906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_image, "method 'onViewClicked'");
    view2131297564 = view;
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
    FileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fileNumber = null;
    target.rlSecret = null;
    target.setFile = null;
    target.share = null;
    target.cancel = null;
    target.delete = null;
    target.searchAll = null;
    target.listView = null;
    target.searchFile = null;
    target.nullData = null;
    target.decrypt = null;
    target.decryptLine = null;
    target.encryption = null;
    target.encryptionLine = null;
    target.rlType = null;
    target.rlEncryption = null;
    target.rlDecrypt = null;
    target.fileType = null;
    target.llFileType = null;
    target.noneOfThem = null;
    target.rlNoData = null;
    target.typeAll = null;
    target.typeImage = null;
    target.typeDoc = null;
    target.typeAudio = null;
    target.typeVideo = null;
    target.typeOther = null;
    target.titleName = null;

    view2131297653.setOnClickListener(null);
    view2131297653 = null;
    view2131297701.setOnClickListener(null);
    view2131297701 = null;
    view2131297882.setOnClickListener(null);
    view2131297882 = null;
    view2131297740.setOnClickListener(null);
    view2131297740 = null;
    view2131297892.setOnClickListener(null);
    view2131297892 = null;
    view2131297897.setOnClickListener(null);
    view2131297897 = null;
    view2131297898.setOnClickListener(null);
    view2131297898 = null;
    view2131297899.setOnClickListener(null);
    view2131297899 = null;
    view2131297900.setOnClickListener(null);
    view2131297900 = null;
    view2131297901.setOnClickListener(null);
    view2131297901 = null;
    view2131297902.setOnClickListener(null);
    view2131297902 = null;
    view2131297903.setOnClickListener(null);
    view2131297903 = null;
    view2131297904.setOnClickListener(null);
    view2131297904 = null;
    view2131297905.setOnClickListener(null);
    view2131297905 = null;
    view2131297906.setOnClickListener(null);
    view2131297906 = null;
    view2131297564.setOnClickListener(null);
    view2131297564 = null;
  }
}
