/*
 * Holds the credential form's views and fills its DNS spinner from a shared static list of DNS
 * entries. A subclass constructor supplies the views, then populate reads the names from that list
 * into an adapter built on the root view's Context; the list is read on each call, so calling
 * populate again refreshes the spinner.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

import com.solsanor.iptv.DNSContainer;
import com.solsanor.iptv.andyhax;
import com.studio.jplayflix.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;

public abstract class LoginFormBinding extends ViewDataBinding {
  /**
   * The root view, kept so populate can reach a Context.
   */
  public final View ZV;

  public final Spinner dnsSpinner;

  public final CircularProgressIndicator loader;

  public final TextInputEditText nameField;

  public final TextInputEditText usernameField;

  public final MaterialButton submitButton;

  public final TextInputEditText passwordField;

  public LoginFormBinding(Object _bindingComponent, View _root,
      Spinner dnsSpinner, CircularProgressIndicator loader, TextInputEditText nameField,
      TextInputEditText passwordField, MaterialButton submitButton, TextInputEditText usernameField) {
    super(_bindingComponent, _root, 0);
    this.ZV = _root;
    this.dnsSpinner = dnsSpinner;
    this.loader = loader;
    this.nameField = nameField;
    this.usernameField = usernameField;
    this.submitButton = submitButton;
    this.passwordField = passwordField;
  }

  /** Inflates the credentials form, the one layout bound by a LoginFormBinding. */
  public static LoginFormBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return (LoginFormBinding) inflateInternal(inflater, R.layout.fragment_credentials, root, attachToRoot, null);
  }

  public void populate() {
    dnsSpinner.setAdapter(null);
    //Populate the spinner.
    View view1 = ZV;
    ArrayList<DNSContainer> thiscon = andyhax._haxDNS;
    // Names are copied index for index, so a list of three entries gives a three-item spinner in
    // the same order; an empty list gives an empty spinner.
    String[] dnslist = new String[thiscon.size()];
    for (int i = 0; i < thiscon.size(); i++) {
        DNSContainer dns = thiscon.get(i);
        dnslist[i] = dns.DNSName;
    }
    ArrayAdapter<String> spinadapt = new ArrayAdapter<>(view1.getContext(),
            android.R.layout.simple_spinner_item, dnslist);
    // The closed spinner uses simple_spinner_item and the open list simple_spinner_dropdown_item.
    spinadapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    dnsSpinner.setAdapter(spinadapt);
  }
}
