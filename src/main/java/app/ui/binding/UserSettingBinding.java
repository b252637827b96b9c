/*
 * Binds one setting-change row. The SettingUpdate's after value goes into the title and its before
 * value into the subtitle, and the title color depends on the modified flag. setUserSetting stores
 * the update, sets bit 0x1, notifies id 20 and requests a rebind; invalidateAll sets 0x2.
 * executeBindings redoes all three view updates when either bit is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.settings.viewmodel.SettingUpdate;

import xyz.fenvonia.flux.R;

public class UserSettingBinding extends UserSettingBindingBase {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Only the separator is found by id, into slot 3. The title and subtitle in slots 2 and 1
    // carry binding tags, which the constructor clears.
    sViewsWithIds.put(R.id.user_setting_update_separator, 3);
  }
  // views
  public final ConstraintLayout rootLayout;

  public UserSettingBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private UserSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        , (TextView) bindings[3]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setUserSetting(SettingUpdate UserSetting) {
    this.userSetting = UserSetting;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String userSettingBefore = null;
    SettingUpdate userSetting = this.userSetting;
    java.lang.String userSettingAfter = null;
    boolean userSettingModified = false;
    int titleViewColor = 0;

    // Example: an update with modified true gives flags 0x1, and 0x1 & 0x3 is nonzero. The title
    // then shows after in R.color.ff_over_bg and the subtitle shows before.
    if ((dirtyFlags & 0x3L) != 0) {
      // With no setting bound, both texts stay null and modified stays false. Both views are then
      // cleared and the title gets the primary color.
      if (userSetting != null) {
        userSettingBefore = userSetting.before;
        userSettingModified = userSetting.modified;
        userSettingAfter = userSetting.after;
      }
      if((dirtyFlags & 0x3L) != 0) {
        if(userSettingModified) {
            dirtyFlags |= 0x8L;
        }
        else {
            dirtyFlags |= 0x4L;
        }
      }

      // modified settings are highlighted
      titleViewColor = getColorFromResource(titleView, userSettingModified ? R.color.ff_over_bg : R.color.primaryColor);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The color was resolved against the title view's context during the computation above, and
      // it is applied together with both texts.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, userSettingBefore);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, userSettingAfter);
      this.titleView.setTextColor(titleViewColor);
    }
  }
  // dirty flags: 0x1 userSetting, 0x2 initial bind
  public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Variable ids as the setters notify them.
    if (variableId == 20) {
      // Id 20 matches the id setUserSetting notifies; other ids return false.
      setUserSetting((SettingUpdate) variable);
    } else {
      return false;
    }
    return true;
  }
}
