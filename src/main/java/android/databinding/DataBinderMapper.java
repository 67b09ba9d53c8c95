/*
 * Resolves an inflated data-bound layout to the binding object that drives it, in two steps.
 * getLayoutId turns a root view's tag into a layout id, and getDataBinder turns a layout id into a
 * new binding by calling that binding class's static bind. The two switches list the same 60
 * layouts in the same order. A layout added to one switch must be added to the other, or a lookup
 * by tag or by id comes back empty. Neither method keeps state.
 */
package android.databinding;

import android.view.View;

import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.databinding.*;

/**
 * What the data-binding compiler generates for the app: which binding class binds each bound
 * layout. DataBindingUtil asks it for the binding of an inflated layout, by layout id, or by the
 * "layout/<name>_0" tag on the layout's root.
 */
class DataBinderMapper {

    /**
     * It has no fields, so calls on one instance never affect each other.
     */
    DataBinderMapper() {
    }

    /**
     * Returns a new binding for view, or null when layoutId is not one of the listed layouts,
     * which includes the 0 that getLayoutId returns for an unknown tag. In the bind methods shown,
     * ActivityTopicResultBinding.bind and ContentConversationResultBinding.bind, the view's tag
     * must equal "layout/<name>_0" for that same layout, or a RuntimeException is thrown. A view
     * of the wrong layout is therefore refused rather than bound.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Switching on R.layout fields compiles only because they are constant ints. Each case
        // pairs one layout with exactly one binding class.
        switch (layoutId) {
            case R.layout.activity_article_reading_result:
                return ActivityArticleReadingResultBinding.bind(view, bindingComponent);
            case R.layout.activity_ask_question_result:
                return ActivityAskQuestionResultBinding.bind(view, bindingComponent);
            case R.layout.activity_bind_mobile:
                return ActivityBindMobileBinding.bind(view, bindingComponent);
            // Binding class names do not always follow the layout name: this one drops the
            // Activity prefix, as do the listening result, login, main and question screens, so
            // take the class from this table rather than deriving it from the layout name.
            case R.layout.activity_conversation_result:
                return ConversationResultBinding.bind(view, bindingComponent);
            case R.layout.activity_listening_result:
                return ListeningResultBinding.bind(view, bindingComponent);
            case R.layout.activity_login:
                return LoginBinding.bind(view, bindingComponent);
            case R.layout.activity_main:
                return MainBinding.bind(view, bindingComponent);
            case R.layout.activity_question:
                return QuestionBinding.bind(view, bindingComponent);
            case R.layout.activity_rephrasing_result:
                return ActivityRephrasingResultBinding.bind(view, bindingComponent);
            case R.layout.activity_reset_password:
                return ActivityResetPasswordBinding.bind(view, bindingComponent);
            case R.layout.activity_strips_report:
                return ActivityStripsReportBinding.bind(view, bindingComponent);
            case R.layout.activity_topic_result:
                return ActivityTopicResultBinding.bind(view, bindingComponent);
            case R.layout.content_answer_question:
                return ContentAnswerQuestionBinding.bind(view, bindingComponent);
            // content_article_reading_result maps to ArticleReadingResultBinding, which is a
            // different class from ActivityArticleReadingResultBinding above. Swapping them would
            // hand bind a view whose tag does not match.
            case R.layout.content_article_reading_result:
                return ArticleReadingResultBinding.bind(view, bindingComponent);
            case R.layout.content_conversation_result:
                return ContentConversationResultBinding.bind(view, bindingComponent);
            case R.layout.content_list_in_card:
                return ContentListInCardBinding.bind(view, bindingComponent);
            case R.layout.content_topic_result:
                return ContentTopicResultBinding.bind(view, bindingComponent);
            case R.layout.fragment_answer_question:
                return FragmentAnswerQuestionBinding.bind(view, bindingComponent);
            case R.layout.fragment_ask_question:
                return FragmentAskQuestionBinding.bind(view, bindingComponent);
            case R.layout.fragment_audio_selection_list:
                return FragmentAudioSelectionListBinding.bind(view, bindingComponent);
            case R.layout.fragment_description:
                return FragmentDescriptionBinding.bind(view, bindingComponent);
            case R.layout.fragment_profile:
                return FragmentProfileBinding.bind(view, bindingComponent);
            case R.layout.fragment_rephrasing:
                return FragmentRephrasingBinding.bind(view, bindingComponent);
            case R.layout.fragment_selection_record:
                return FragmentSelectionRecordBinding.bind(view, bindingComponent);
            case R.layout.fragment_speaking:
                return FragmentSpeakingBinding.bind(view, bindingComponent);
            case R.layout.header_result_score_borderless:
                return HeaderResultScoreBorderlessBinding.bind(view, bindingComponent);
            case R.layout.item_conversation_question:
                return ItemConversationQuestionBinding.bind(view, bindingComponent);
            case R.layout.item_format_not_supported:
                return ItemFormatNotSupportedBinding.bind(view, bindingComponent);
            case R.layout.item_listening_result_selection1:
                return ListeningResultSelection1Binding.bind(view, bindingComponent);
            case R.layout.item_listening_result_selection2:
                return ListeningResultSelection2Binding.bind(view, bindingComponent);
            case R.layout.item_listening_result_selection3:
                return ListeningResultSelection3Binding.bind(view, bindingComponent);
            // Layouts four and five have an underscore before the digit while one to three do not,
            // and the tag strings in getLayoutId copy each spelling exactly.
            case R.layout.item_listening_result_selection_4:
                return ListeningResultSelection4Binding.bind(view, bindingComponent);
            case R.layout.item_listening_result_selection_5:
                return ListeningResultSelection5Binding.bind(view, bindingComponent);
            case R.layout.item_option:
                return ItemOptionBinding.bind(view, bindingComponent);
            case R.layout.item_profile:
                return ItemProfileBinding.bind(view, bindingComponent);
            case R.layout.item_profile_action:
                return ItemProfileActionBinding.bind(view, bindingComponent);
            case R.layout.item_result_option:
                return ItemResultOptionBinding.bind(view, bindingComponent);
            case R.layout.item_result_selection_3:
                return ItemResultSelection3Binding.bind(view, bindingComponent);
            case R.layout.item_scroll_index:
                return ItemScrollIndexBinding.bind(view, bindingComponent);
            // item_selection_3 binds through SelectionItemBinding, whereas item_result_selection_3
            // uses ItemResultSelection3Binding.
            case R.layout.item_selection_3:
                return SelectionItemBinding.bind(view, bindingComponent);
            case R.layout.item_selection_record:
                return ItemSelectionRecordBinding.bind(view, bindingComponent);
            case R.layout.record:
                return RecordBinding.bind(view, bindingComponent);
            case R.layout.strip_bi_column_text_form_row:
                return StripBiColumnTextFormRowBinding.bind(view, bindingComponent);
            case R.layout.strip_bi_column_title:
                return StripBiColumnTitleBinding.bind(view, bindingComponent);
            case R.layout.strip_circle_dot_text:
                return StripCircleDotTextBinding.bind(view, bindingComponent);
            // Some strip bindings put the Strip part last, so strip_default_text gives
            // DefaultTextStripBinding while strip_line gives StripLineBinding.
            case R.layout.strip_default_text:
                return DefaultTextStripBinding.bind(view, bindingComponent);
            case R.layout.strip_dot_title:
                return DotTitleStripBinding.bind(view, bindingComponent);
            case R.layout.strip_grammar_audio:
                return GrammarAudioStripBinding.bind(view, bindingComponent);
            case R.layout.strip_key_point:
                return KeyPointStripBinding.bind(view, bindingComponent);
            case R.layout.strip_key_point_showcase:
                return KeyPointShowcaseStripBinding.bind(view, bindingComponent);
            case R.layout.strip_left_quote:
                return LeftQuoteStripBinding.bind(view, bindingComponent);
            case R.layout.strip_left_quote_right_expand:
                return LeftQuoteRightExpandStripBinding.bind(view, bindingComponent);
            case R.layout.strip_line:
                return StripLineBinding.bind(view, bindingComponent);
            case R.layout.strip_play_bar:
                return StripPlayBarBinding.bind(view, bindingComponent);
            case R.layout.strip_text_group:
                return StripTextGroupBinding.bind(view, bindingComponent);
            case R.layout.strip_title_points:
                return StripTitlePointsBinding.bind(view, bindingComponent);
            case R.layout.strip_title_text:
                return StripTitleTextBinding.bind(view, bindingComponent);
            case R.layout.strip_title_text_audio:
                return StripTitleTextAudioBinding.bind(view, bindingComponent);
            case R.layout.strip_vertical_space:
                return StripVerticalSpaceBinding.bind(view, bindingComponent);
            case R.layout.strip_word_pronunciation:
                return StripWordPronunciationBinding.bind(view, bindingComponent);
        }
        // Reached for any unlisted id, so callers must handle null; nothing here throws for an
        // unknown layout.
        return null;
    }

    /**
     * Maps a root view's tag to its layout id. Every tag handled is "layout/" plus the layout name
     * plus "_0". Any other string returns 0, including one that differs only in case or suffix.
     */
    int getLayoutId(String tag) {
        // A view with no tag is not a bound layout root. Returning 0 here also avoids the
        // NullPointerException that a switch on a null String throws.
        if (tag == null) {
            return 0;
        }
        // A String switch matches with equals, so the tag must match character for character.
        switch (tag) {
            // Example: the tag "layout/activity_topic_result_0" returns
            // R.layout.activity_topic_result. getDataBinder with that id then calls
            // ActivityTopicResultBinding.bind, which checks the same tag and builds the binding.
            case "layout/activity_article_reading_result_0":
                return R.layout.activity_article_reading_result;
            case "layout/activity_ask_question_result_0":
                return R.layout.activity_ask_question_result;
            case "layout/activity_bind_mobile_0":
                return R.layout.activity_bind_mobile;
            case "layout/activity_conversation_result_0":
                return R.layout.activity_conversation_result;
            case "layout/activity_listening_result_0":
                return R.layout.activity_listening_result;
            case "layout/activity_login_0":
                return R.layout.activity_login;
            case "layout/activity_main_0":
                return R.layout.activity_main;
            case "layout/activity_question_0":
                return R.layout.activity_question;
            case "layout/activity_rephrasing_result_0":
                return R.layout.activity_rephrasing_result;
            case "layout/activity_reset_password_0":
                return R.layout.activity_reset_password;
            case "layout/activity_strips_report_0":
                return R.layout.activity_strips_report;
            case "layout/activity_topic_result_0":
                return R.layout.activity_topic_result;
            case "layout/content_answer_question_0":
                return R.layout.content_answer_question;
            case "layout/content_article_reading_result_0":
                return R.layout.content_article_reading_result;
            case "layout/content_conversation_result_0":
                return R.layout.content_conversation_result;
            case "layout/content_list_in_card_0":
                return R.layout.content_list_in_card;
            case "layout/content_topic_result_0":
                return R.layout.content_topic_result;
            case "layout/fragment_answer_question_0":
                return R.layout.fragment_answer_question;
            case "layout/fragment_ask_question_0":
                return R.layout.fragment_ask_question;
            case "layout/fragment_audio_selection_list_0":
                return R.layout.fragment_audio_selection_list;
            case "layout/fragment_description_0":
                return R.layout.fragment_description;
            case "layout/fragment_profile_0":
                return R.layout.fragment_profile;
            case "layout/fragment_rephrasing_0":
                return R.layout.fragment_rephrasing;
            case "layout/fragment_selection_record_0":
                return R.layout.fragment_selection_record;
            case "layout/fragment_speaking_0":
                return R.layout.fragment_speaking;
            case "layout/header_result_score_borderless_0":
                return R.layout.header_result_score_borderless;
            case "layout/item_conversation_question_0":
                return R.layout.item_conversation_question;
            case "layout/item_format_not_supported_0":
                return R.layout.item_format_not_supported;
            case "layout/item_listening_result_selection1_0":
                return R.layout.item_listening_result_selection1;
            case "layout/item_listening_result_selection2_0":
                return R.layout.item_listening_result_selection2;
            case "layout/item_listening_result_selection3_0":
                return R.layout.item_listening_result_selection3;
            // The underscore before 4 is part of the layout name, so
            // "layout/item_listening_result_selection4_0" would not match and would give 0.
            case "layout/item_listening_result_selection_4_0":
                return R.layout.item_listening_result_selection_4;
            case "layout/item_listening_result_selection_5_0":
                return R.layout.item_listening_result_selection_5;
            case "layout/item_option_0":
                return R.layout.item_option;
            case "layout/item_profile_0":
                return R.layout.item_profile;
            case "layout/item_profile_action_0":
                return R.layout.item_profile_action;
            case "layout/item_result_option_0":
                return R.layout.item_result_option;
            case "layout/item_result_selection_3_0":
                return R.layout.item_result_selection_3;
            case "layout/item_scroll_index_0":
                return R.layout.item_scroll_index;
            case "layout/item_selection_3_0":
                return R.layout.item_selection_3;
            case "layout/item_selection_record_0":
                return R.layout.item_selection_record;
            // The only layout here whose name has no prefix, so its tag is just "layout/record_0".
            case "layout/record_0":
                return R.layout.record;
            case "layout/strip_bi_column_text_form_row_0":
                return R.layout.strip_bi_column_text_form_row;
            case "layout/strip_bi_column_title_0":
                return R.layout.strip_bi_column_title;
            case "layout/strip_circle_dot_text_0":
                return R.layout.strip_circle_dot_text;
            case "layout/strip_default_text_0":
                return R.layout.strip_default_text;
            case "layout/strip_dot_title_0":
                return R.layout.strip_dot_title;
            case "layout/strip_grammar_audio_0":
                return R.layout.strip_grammar_audio;
            case "layout/strip_key_point_0":
                return R.layout.strip_key_point;
            case "layout/strip_key_point_showcase_0":
                return R.layout.strip_key_point_showcase;
            case "layout/strip_left_quote_0":
                return R.layout.strip_left_quote;
            case "layout/strip_left_quote_right_expand_0":
                return R.layout.strip_left_quote_right_expand;
            case "layout/strip_line_0":
                return R.layout.strip_line;
            case "layout/strip_play_bar_0":
                return R.layout.strip_play_bar;
            case "layout/strip_text_group_0":
                return R.layout.strip_text_group;
            case "layout/strip_title_points_0":
                return R.layout.strip_title_points;
            case "layout/strip_title_text_0":
                return R.layout.strip_title_text;
            case "layout/strip_title_text_audio_0":
                return R.layout.strip_title_text_audio;
            case "layout/strip_vertical_space_0":
                return R.layout.strip_vertical_space;
            case "layout/strip_word_pronunciation_0":
                return R.layout.strip_word_pronunciation;
        }
        // 0 matches no case in getDataBinder, so an unknown tag carried through both methods ends
        // as a null binding.
        return 0;
    }
}
