/*
 * Models the result of a pronunciation assessment for a word: an error text and id, the reference
 * text, and a ResultBean. The ResultBean holds overall, fluency, integrity and pronunciation
 * scores and a duration string. Each assessed word is a WordPhonemesBean holding the word, a
 * WordsResultBean of word-level scores and a list of WordsResultBean entries with their own
 * scores, spelling and phoneme strings. The nested classes are non-static inner classes, so
 * creating one in code needs an enclosing instance, as in outer.new ResultBean(). The class
 * implements neither Parcelable nor Serializable.
 */
package com.tellario.vision.databean;

import java.util.List;

/**
 * Description: 单词发音评测
 */
public class WordEvaluatingBean {

    private String error;
    private int errId;
    private String refText;
    private ResultBean result;

    public int getErrId() {
        return errId;
    }

    public String getError() {
        return error;
    }

    public String getRefText() {
        return refText;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setErrId(int errId) {
        this.errId = errId;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setRefText(String refText) {
        this.refText = refText;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Holds the top-level scores. duration is kept as text, so any arithmetic on it needs parsing
     * first.
     */
    public class ResultBean {

        private String duration;
        private int fluency;
        private int integrity;
        private int overall;
        private int pronunciation;
        /**
         * Per-word breakdown, one WordPhonemesBean for each word. It is null until set.
         */
        private List<WordPhonemesBean> words;

        public String getDuration() {
            return duration;
        }

        public int getFluency() {
            return fluency;
        }

        public int getIntegrity() {
            return integrity;
        }

        public int getOverall() {
            return overall;
        }

        public int getPronunciation() {
            return pronunciation;
        }

        public List<WordPhonemesBean> getWords() {
            return words;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setFluency(int fluency) {
            this.fluency = fluency;
        }

        public void setIntegrity(int integrity) {
            this.integrity = integrity;
        }

        public void setOverall(int overall) {
            this.overall = overall;
        }

        public void setPronunciation(int pronunciation) {
            this.pronunciation = pronunciation;
        }

        public void setWords(List<WordPhonemesBean> words) {
            this.words = words;
        }

    }

    /**
     * Links one assessed word to its aggregate scores and its list of per-part results. Both use
     * the WordsResultBean shape.
     */
    public class WordPhonemesBean {

        private List<WordsResultBean> phonics;
        private WordsResultBean scores;
        private String word;

        public List<WordsResultBean> getPhonics() {
            return phonics;
        }

        public WordsResultBean getScores() {
            return scores;
        }

        public String getWord() {
            return word;
        }

        public void setPhonics(List<WordsResultBean> phonics) {
            this.phonics = phonics;
        }

        public void setScores(WordsResultBean scores) {
            this.scores = scores;
        }

        public void setWord(String word) {
            this.word = word;
        }

    }

    /**
     * A score record used both as a word's aggregate and as each entry in its phonics list. It
     * holds overall and pronunciation ints, a spelling and a list of phoneme strings.
     */
    public class WordsResultBean {
        private int overall;
        private int pronunciation;
        private String spell;
        // 发音不准时候 只剩下音标
        private List<String> phoneme;


        public int getOverall() {
            return overall;
        }

        public List<String> getPhoneme() {
            return phoneme;
        }

        public int getPronunciation() {
            return pronunciation;
        }

        public String getSpell() {
            return spell;
        }

        public void setOverall(int overall) {
            this.overall = overall;
        }

        public void setPhoneme(List<String> phoneme) {
            this.phoneme = phoneme;
        }

        public void setPronunciation(int pronunciation) {
            this.pronunciation = pronunciation;
        }

        public void setSpell(String spell) {
            this.spell = spell;
        }
    }
}
