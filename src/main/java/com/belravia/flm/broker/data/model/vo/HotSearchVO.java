/*
 * Holds hot search words as Name/Value pairs behind getters and setters, without the shared status
 * fields.
 */
package com.belravia.flm.broker.data.model.vo;

import java.util.List;

public class HotSearchVO {
    private List<WordsBean> Words;

    public List<WordsBean> getWords() {
        return Words;
    }

    /**
     * Stores the given list itself, so later changes made by the caller show through getWords.
     */
    public void setWords(List<WordsBean> words) {
        Words = words;
    }

    public static class WordsBean {
        private String Name;
        private String Value;

        public String getName() {
            return Name;
        }

        public String getValue() {
            return Value;
        }

        public void setName(String name) {
            Name = name;
        }

        public void setValue(String value) {
            Value = value;
        }
    }
}
