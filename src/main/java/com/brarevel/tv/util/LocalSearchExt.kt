/*
 * Gives each HomeTrackBean in a list a search key in pingYinName, built from its carNum; elements
 * of other types are skipped. The key is the converted text, then the original carNum, then the
 * first letter of each Chinese character's pinyin, all in toneless lowercase pinyin with ü written
 * as v. For example, if isChinese accepts 京 and isLetter accepts A, carNum "京A1" gives
 * "jingA1京A1j", with the letter kept in its original case.
 */
package com.brarevel.tv.util

import com.brarevel.tv.model.HomeTrackBean
import com.dorrora.common.ext.isChinese
import com.dorrora.common.ext.isLetter
import com.dorrora.common.ext.isNumeric

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination

/**
 * Returns nothing; the result is written into the items themselves.
 */
fun <T> searchList(list: List<T>) {
    val pinyinFormat = HanyuPinyinOutputFormat()
    pinyinFormat.toneType = HanyuPinyinToneType.WITHOUT_TONE //不要音标
    pinyinFormat.vCharType = HanyuPinyinVCharType.WITH_V //u:的声母替换成v
    pinyinFormat.caseType = HanyuPinyinCaseType.LOWERCASE //小写
    list.forEach {
        val strBuilder = StringBuilder()
        // Fresh builders per item, so one car's initials never leak into the next key.
        val initialsBuilder = StringBuilder()
        if (it is HomeTrackBean) {
            appendSearchText(it.carNum, strBuilder, initialsBuilder, pinyinFormat)
            val pinyinString = strBuilder.toString()
            it.pingYinName = pinyinString
        }
    }
}

private fun appendSearchText(
    keyword: String,
    stringBuilder: StringBuilder,
    initials: StringBuilder,
    pinyinFormat: HanyuPinyinOutputFormat,
) {
    for (i in keyword.indices) {
        val char = keyword[i]
        if (isNumeric(char.toString())) {//如果是数字
            stringBuilder.append(char)
        } else {
            if (isChinese(char.toString())) {//如果是汉字
                var array: Array<String?> = arrayOf()
                try {
                    array = PinyinHelper.toHanyuPinyinStringArray(char, pinyinFormat)
                    // Only the first reading of a character with several pronunciations is used,
                    // and its first letter becomes that character's initial.
                    array[0]?.run {
                        initials.append(this[0])
                    }
                } catch (e: BadHanyuPinyinOutputFormatCombination) {
                    e.printStackTrace()
                }
                stringBuilder.append(array[0])
            } else if (isLetter(char.toString())) {
                stringBuilder.append(char)
            }
        }
    }
    // The raw carNum is appended too, so characters that are neither digits, letters nor Chinese,
    // which are dropped above, still appear in the key.
    stringBuilder.append(keyword)
    stringBuilder.append(initials.toString())
}
