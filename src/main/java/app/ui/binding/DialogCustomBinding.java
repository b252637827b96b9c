/*
 * Declares the abstract binding for a dialog layout. The constructor takes every view the layout
 * maps, keeps nine of them as public final fields and passes only the count and root on to
 * ViewDataBinding. Six getters expose some of those fields under other names. A static inflate
 * builds the binding through DataBindingUtil without attaching it to a parent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import xyz.fenvonia.flux.customviews.FFConstraintLayout;
import xyz.fenvonia.flux.customviews.FFInnerConstraintLayout;

public abstract class DialogCustomBinding extends ViewDataBinding {

  public static final int NONE;

  public final TextView audibleLabel;

  public final TextView brightnessLabel;

  public final TextView durationLabel;

  public final FFConstraintLayout customContainer;

  public final TextView labelAll;

  public final TextView labelDelay;

  public final MaterialButton saveButton;

  public final MotionLayout motionRoot;

  public final MaterialButton cancelButton;

  static {
    NONE = 0;
  }

  /**
   * Parameters are positional, so a caller must pass the views in exactly this order; swapping two
   * same-typed TextViews would still compile and store the wrong view. Only nine parameters are
   * stored, and the rest reach no field.
   */
  public DialogCustomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FFConstraintLayout audibleContainer, FFInnerConstraintLayout audibleInnerContainer,
      TextView audibleLabel, TextView audibleValue,
      FFConstraintLayout brightnessContainer, FFInnerConstraintLayout brightnessInnerContainer,
      TextView brightnessLabel, TextView brightnessValue,
      FFConstraintLayout durationContainer, FFInnerConstraintLayout durationInnerContainer,
      TextView durationLabel, TextView durationValue,
      FFConstraintLayout customContainer, FFInnerConstraintLayout customInnerContainer,
      TextView labelAll, TextView allValue, TextView allNote,
      FFConstraintLayout effectContainer, FFInnerConstraintLayout effectInnerContainer,
      TextView effectLabel, TextView effectValue,
      FFConstraintLayout delayContainer, FFInnerConstraintLayout delayInnerContainer,
      TextView labelDelay, TextView delayValue,
      MaterialButton saveButton, TextView labelSub, TextView labelTitle, ImageView imageView2,
      TextView labelTitleCompact, TextView labelAllCompact, TextView labelCompactSub,
      TextView labelEffectCompact, TextView labelEffectSub, TextView subtitleText,
      MotionLayout motionRoot, NestedScrollView scrollView2, MaterialButton cancelButton) {
    // _localFieldCount tells the base how many observable slots the concrete binding tracks and
    // dispatches through onFieldChange.
    super(_bindingComponent, _root, _localFieldCount);
    this.audibleLabel = audibleLabel;
    this.brightnessLabel = brightnessLabel;
    this.durationLabel = durationLabel;
    this.customContainer = customContainer;
    this.labelAll = labelAll;
    this.labelDelay = labelDelay;
    this.saveButton = saveButton;
    this.motionRoot = motionRoot;
    this.cancelButton = cancelButton;
  }

    // The names the callers use (from the layout ids), the variables as properties, and the
    // inflate entry point.
    public FFConstraintLayout getAboutPremiumUpgrade() { return customContainer; }
    /**
     * Each getter returns the stored field unchanged, so the same view can be reached by its field
     * name or by this getter's name.
     */
    public TextView getAboutPremiumUpgradeDesc0() { return labelAll; }
    public TextView getAboutWhatDoINeedDesc() { return labelDelay; }
    public TextView getAboutHowToUseDesc() { return durationLabel; }
    public TextView getAboutAnythingElseDesc() { return audibleLabel; }
    public TextView getAboutDoesntWorkDesc() { return brightnessLabel; }

    /**
     * Inflates R.layout.fragment_about with a null parent and attachToParent false, so the caller
     * must add the root view itself. DataBindingUtil returns the binding for that layout, typed
     * here by generic inference.
     */
    public static DialogCustomBinding inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, xyz.fenvonia.flux.R.layout.fragment_about, null, false);
    }
}
