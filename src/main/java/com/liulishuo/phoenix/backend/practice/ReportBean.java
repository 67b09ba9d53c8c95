package com.liulishuo.phoenix.backend.practice;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import lombok.Getter;
import lombok.ToString;

/**
 * The speaking report of quiz types 4 to 7: fluency, pronunciation and integrity as 0-5 stars (the
 * result screen's rating bars cap them at 5) and a 0-100 pronunciation score per word.
 */
@ToString
@Getter
public class ReportBean implements IReportBean {
    private int fluency;
    /**
     * The waiting screen parses every type's report as this bean, and types 8 to 11 send their
     * pronunciation details (an object) under the same key: that reads as no score here.
     */
    @JsonAdapter(ScoreAdapter.class)
    private int pronunciation;
    private int integrity;
    private List<WordBean> words;

    static final class ScoreAdapter extends TypeAdapter<Integer> {
        @Override
        public void write(JsonWriter out, Integer value) throws IOException {
            out.value(value);
        }

        @Override
        public Integer read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NUMBER) {
                return in.nextInt();
            }
            in.skipValue();
            return 0;
        }
    }
}
