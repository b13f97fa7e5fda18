/*
 * Hosts one wardrobe clothes list whose loading and rendering are handed to ClothesListLoader, and
 * passes a picked item on to ClothesPickedListener when one is set.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.model.mine.Clothes;

public final class ClothesListFragment extends BaseFragment implements ClothesListLoader
        .ClothesClickListener {

    public interface ClothesPickedListener {
        void onClothesPicked(Clothes clothes);
    }

    public ClothesListLoader clothesPresenter;
    public ClothesPickedListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment's tag becomes the loader's clothing type, and the fragment itself serves as
        // both the request API and the click listener.
        clothesPresenter = new ClothesListLoader(getActivity(), this, this, getTag());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_chest_clothes_list,
                container, false);
        clothesPresenter.initViews(rootView);

        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Called on every start, and paired with disableLoadMore in onStop.
        clothesPresenter.refreshIfEmpty();
    }

    @Override
    public void onStop() {
        super.onStop();
        clothesPresenter.disableLoadMore();
    }

    @Override
    public void onClothesClick(Clothes clothes) {
        if(listener != null) {
            listener.onClothesPicked(clothes);
        }
    }

    public void refresh() {
        // The null check lets refresh run before onCreate has built the loader.
        if (clothesPresenter != null) {
            clothesPresenter.notifyAdapter();
        }
    }

}
