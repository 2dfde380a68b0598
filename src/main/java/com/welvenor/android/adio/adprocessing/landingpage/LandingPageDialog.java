/*
 * Builds a modal list of buttons, one per action followed by a cancel button, and reports taps
 * through ActionListener without dismissing itself, so the caller decides when to close it.
 * Buttons are inflated in onCreate from the actions list held since construction.
 * createActionButton chooses each button's layout from the action's style.
 */
package com.welvenor.android.adio.adprocessing.landingpage;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.service.AdAction;

import java.util.List;

public class LandingPageDialog extends AlertDialog {
  private final List<AdAction> actions;
  private final ActionListener listener;

  public LandingPageDialog(Context context, List<AdAction> actions, ActionListener listener) {
    super(context);
    this.actions = actions;
    this.listener = listener;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Window features have to be requested before the content is set, so this call comes ahead of
    // super.onCreate and setContentView.
    requestWindowFeature(1);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.adio_landing_page_dialog);
    LinearLayout buttonsContainer = (LinearLayout) ButterKnife.findById(this, R.id.ll_buttons_container);
    LayoutInflater inflater = LayoutInflater.from(getContext());
    // Every action needs a link and options: the label is the link title and the style picks the
    // button layout.
    for (AdAction action : this.actions) {
      // Buttons are added in list order, so the first action sits at the top and cancel always
      // comes last.
      Button button = createActionButton(buttonsContainer, inflater, action);
      button.setText(action.getAttributes().getTitle());
      button.setOnClickListener(view -> this.listener.onActionSelected(action));
      buttonsContainer.addView(button);
    }

    // Cancel uses the same secondary layout that actions of an unlisted style get.
    Button button2 = (Button) inflater.inflate(R.layout.adio_button_secondary_item, buttonsContainer, false);
    button2.setText(getContext().getString(R.string.adio_landing_page_actions_dialog_btn_cancel));
    button2.setOnClickListener(view -> this.listener.onCancel());
    buttonsContainer.addView(button2);
  }

  private Button createActionButton(ViewGroup viewGroup, LayoutInflater inflater, AdAction action) {
    int layoutId;
    // HIGHLIGHTED maps to the primary layout and FLAT to the flat one. Every other style falls to
    // the secondary layout.
    switch (action.getMeta().getStyle()) {
      case HIGHLIGHTED:
        layoutId = R.layout.adio_button_primary_item;
        break;
      case FLAT:
        layoutId = R.layout.adio_button_flat_item;
        break;
      default:
        layoutId = R.layout.adio_button_secondary_item;
        break;
    }
    // Inflating with attachToRoot false returns the Button itself with the container's layout
    // params, leaving placement to the explicit addView. Attaching here would return the container
    // and break the cast.
    return (Button) inflater.inflate(layoutId, viewGroup, false);
  }

  public interface ActionListener {
    void onActionSelected(AdAction adAction);

    void onCancel();
  }
}
