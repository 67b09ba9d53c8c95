/*
 * Lists quiz types in a two-column grid. Every onResume disposes any running request and starts a
 * new getQuizTypes load observed on the main thread. Results go through QuizTypeLoadConsumer to
 * showQuizTypes, and errors go through ErrorLogConsumer to the inherited handleError. Card clicks
 * reach the QuizTypeClickRouter created once in the constructor.
 */
package com.liulishuo.phoenix.ui.quiztype;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.liulishuo.phoenix.PhoenixApp;
import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.backend.QuizTypeBean;
import com.liulishuo.phoenix.ui.BaseFragment;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class QuizTypeListFragment extends BaseFragment {

    private final int spanCount = 2;

    private Disposable disposable;

    private RecyclerView recyclerView;

    private OnQuizTypeClickListener listener;

    public QuizTypeListFragment() {
        listener = QuizTypeClickRouter.create(this);
    }

    public interface OnQuizTypeClickListener {
        void onQuizTypeClick(QuizTypeBean quizType);
    }

    public static QuizTypeListFragment newInstance() {
        return new QuizTypeListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View rootView =
                inflater.inflate(R.layout.fragment_quiz_type_list, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The previous load is disposed first so that two responses cannot both fill the list.
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = loadQuizTypes();
    }

    private void initViews(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.quiz_type_rv);
    }

    /**
     * The returned Disposable must be kept by the caller; its results write into recyclerView, so
     * the views from onCreateView must exist by then.
     */
    public Disposable loadQuizTypes() {
        return PhoenixApp.getAppComponent(getActivity())
                .backendService()
                .getQuizTypes()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(QuizTypeLoadConsumer.create(this),
                        ErrorLogConsumer.create(this));
    }

    final void showQuizTypes(List<QuizTypeBean> quizTypes) {
        // Each load builds a fresh adapter and layout manager, replacing the previous list instead
        // of updating it.
        QuizTypeAdapter adapter = new QuizTypeAdapter(quizTypes, listener);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        // Disposed here so that a late response cannot call showQuizTypes once the view is gone.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroyView();
    }
}
