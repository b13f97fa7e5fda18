/*
 * Receives notice indices from PrizeDrawNoticeIndexFunction and shows the matching entry of beans
 * in container, one label at a time. The static helpers of PrizeDrawNotices build and animate the
 * labels, and type chooses the photo or prize-draw style. The subscription is handed to
 * owner.subscriptions, and completion runs when the stream ends normally.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrelio.xiaodupi.model.prizeDraw.NoticeBean;

import java.util.List;

public final class PrizeDrawNoticeObserver implements Observer {

    PrizeDrawNotices owner;
    List beans;
    RelativeLayout container;
    Context context;
    String type;
    PrizeDrawNotices.Completion completion;

    public PrizeDrawNoticeObserver(PrizeDrawNotices owner, List beans, RelativeLayout container, Context context, String type, PrizeDrawNotices.Completion completion) {
        this.owner = owner;
        this.beans = beans;
        this.container = container;
        this.context = context;
        this.type = type;
        this.completion = completion;
    }

    @Override
    public final void onNext(Object v) {
        // An index of -1 means no notice at this tick and nothing is shown.
        int index = (int)v;
        if (index != -1) {
            // The index must lie within beans. The function keeps it below its size argument, so
            // that size has to match this list.
            NoticeBean notice = (NoticeBean)this.beans.get(index);

            int count = this.container.getChildCount();
            // The newest child is the label on screen; it is animated out before the next one is
            // added.
            if (count != 0) {
                View view1 = container.getChildAt(count - 1);
                PrizeDrawNotices.slideLabelOut(owner, context, container, view1);
            }

            // Any type other than PHOTO_TYPE gets the prize-draw label. type must be non-null,
            // since equals is called on it.
            TextView view2 = type.equals(PrizeDrawNotices.PHOTO_TYPE)
                    ? PrizeDrawNotices.createPhotoNoticeLabel(owner, context, notice, container)
                    : PrizeDrawNotices.createPrizeDrawLabel(context, notice, container);

            PrizeDrawNotices.slideLabelIn(context, view2);
        }
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // Kept in owner.subscriptions so the owner can cancel the ticking.
        owner.subscriptions.add(d);
    }

    @Override
    public final void onError(Throwable e) {
        // An error only prints the stack trace; completion is not run.
        e.printStackTrace();
    }

    @Override
    public final void onComplete() {
        completion.onComplete();
    }

}
