/*
 * Holds the title and subtitle views of a setting-change row and the SettingUpdate currently bound
 * to them. Subclasses implement setUserSetting to store the update and schedule a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.settings.viewmodel.SettingUpdate;

public abstract class UserSettingBindingBase extends ViewDataBinding {

  public final TextView titleView;

  public final TextView subtitleView;

  public SettingUpdate userSetting;

  public UserSettingBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView subtitleView, TextView settingUpdateSep) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setUserSetting(SettingUpdate userSetting);
}
