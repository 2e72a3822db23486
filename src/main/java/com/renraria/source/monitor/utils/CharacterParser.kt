package com.renraria.source.monitor.utils

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType

/**
 * Turns Chinese text into pinyin for sorting and matching; pinyin4j does the lookup.
 */
class CharacterParser private constructor() {

    // Lower case, no tone marks, ü written as v: "绿" gives "lv"
    private val format = HanyuPinyinOutputFormat().apply {
        caseType = HanyuPinyinCaseType.LOWERCASE
        toneType = HanyuPinyinToneType.WITHOUT_TONE
        vCharType = HanyuPinyinVCharType.WITH_V
    }

    /**
     * The pinyin of every Chinese character in text, joined without spaces; any other character
     * is kept as it is, e.g. "东门1号" gives "dongmen1hao". A character with several readings
     * takes the first one. Null gives "".
     */
    fun getSpelling(text: String?): String {
        if (text == null) {
            return ""
        }
        val builder = StringBuilder()
        for (c in text) {
            // Null for a character with no pinyin, such as a digit or a Latin letter.
            val pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format)
            if (pinyins != null && pinyins.isNotEmpty()) {
                builder.append(pinyins[0])
            } else {
                builder.append(c)
            }
        }
        return builder.toString()
    }

    /**
     * The first letter of the spelling of text, e.g. "东" gives 'd'; text must not be empty.
     */
    fun getFirstChar(text: String): Char {
        // Text that starts with a character that has no pinyin gives that character unchanged,
        // e.g. "A区" gives 'A'.
        return getSpelling(text)[0]
    }

    companion object {
        /**
         * One shared parser; the format is set once and getSpelling only reads it.
         */
        private val parser = CharacterParser()

        @JvmStatic
        fun getInstance(): CharacterParser {
            return parser
        }
    }
}
