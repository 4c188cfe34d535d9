/*
 * Base for a profile card binding that exposes an avatar image and name, subtitle and bio text
 * views. Its inflate asks the data binding mapper for the concrete subclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public abstract class ProfileBindingBase extends ViewDataBinding {

    public final ShapeableImageView avatarImage;
    public final MaterialTextView bioText;
    public final MaterialTextView nameText;
    public final MaterialTextView subtitleText;

    /**
     * Three of the four parameters are MaterialTextView, so callers must keep the name, avatar,
     * subtitle, bio order or the texts land in the wrong fields.
     */
    public ProfileBindingBase(Object bindingComponent, View root, MaterialTextView nameText, ShapeableImageView avatarImage, MaterialTextView subtitleText, MaterialTextView bioText) {
        super(bindingComponent, root, ROOT_ID);
        this.nameText = nameText;
        this.avatarImage = avatarImage;
        this.subtitleText = subtitleText;
        this.bioText = bioText;
    }
    public static final int ROOT_ID = 0;

  /** Inflates profile_card_2, the profile header: image, name, subtitle and bio (see DataBinderMapperImpl). */
  public static ProfileBindingBase inflate(android.view.LayoutInflater inflater,
      android.view.ViewGroup root, boolean attachToRoot) {
    // The cast throws ClassCastException if the mapper returns a binding that does not derive from
    // this class.
    return (ProfileBindingBase) inflateInternal(inflater,
        com.studio.jplayflix.R.layout.profile_card_2, root, attachToRoot, null);
  }
}
