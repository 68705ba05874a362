// Stand-in for StandOut's Window (not served here): a small working replacement.
package wei.mark.standout.ui;

import android.content.Context;
import android.widget.FrameLayout;

/** A floating window shown by a StandOutWindow; its content is the frame createAndAttachView fills. */
public class Window extends FrameLayout {
	public final int id;

	public Window(Context context, int id) {
		super(context);
		this.id = id;
	}
}
