package com.liulishuo.phoenix.ui.question.choice;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.databinding.FragmentDescriptionBinding;
import com.liulishuo.phoenix.ui.question.AbstractQuizFragment;
import com.liulishuo.phoenix.ui.question.UnitPracticePresenter;
import com.liulishuo.phoenix.ui.question.engine.InstructionHeader;

import javax.inject.Inject;

/**
 * Header page shown before a quiz section: the title, subtitle and description of an
 * InstructionHeader, read out by its instruction audio. headerType 0 adds a checkbox and a button,
 * headerType 1 only a button (the layout binding decides which show). The checkbox and the buttons
 * report to the host activity, which must implement QuestionListener.
 */
public class ChoiceQuestionArgs extends AbstractQuizFragment {

    /**
     * Implemented by the host activity and bound as the layout's listener.
     */
    public interface QuestionListener {
        /**
         * Either button: go on to the next item.
         */
        void onButtonClicked();

        /**
         * The checkbox of a headerType 0 page changed.
         */
        void onCheckChanged(boolean checked);

        void setTimerVisible(boolean visible);
    }

    @Inject
    UnitPracticePresenter presenter;

    private InstructionHeader header;

    /**
     * The header travels in the arguments bundle so it survives fragment recreation; onCreate
     * reads it back under the same key.
     */
    public static ChoiceQuestionArgs create(InstructionHeader header) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("arg_instruction_header", header);
        ChoiceQuestionArgs fragment = new ChoiceQuestionArgs();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        header = getArguments().getParcelable("arg_instruction_header");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        FragmentDescriptionBinding binding = FragmentDescriptionBinding.bind(
                inflater.inflate(R.layout.fragment_description, container, false),
                DataBindingUtil.getDefaultComponent());
        binding.setQuestion(header);
        binding.setListener((QuestionListener) getActivity());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The page then waits for a button, so nothing follows the audio.
        playAudio(header.audio, () -> { });
    }

    @Override
    protected void onPlaybackFinished() {
        presenter.showNextQuestion();
    }
}
