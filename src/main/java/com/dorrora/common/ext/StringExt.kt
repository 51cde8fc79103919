/*
 * Helpers that turn small integers into Chinese numerals, test strings for digits, Han characters
 * or Latin letters, and build a search string from pinyin readings. intToChinese writes the
 * leading digit and its place unit, then handles the remaining digits by size, using getChinese
 * and getUnitChinese. setSearchData uses the character tests to route each character. The file
 * also holds a timestamped file logger and label choices that follow the current user's
 * accountType.
 */
package com.dorrora.common.ext

import android.text.SpannableStringBuilder
import com.dorrora.common.model.BaseUser
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.pow
import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination

/**
 * 将字符转中文数字
 * @param number
 * @return 转换后字符串
 */
fun intToChinese(number: Int): String {
    val numberStr = number.toString()
    val sb = SpannableStringBuilder()
    val size = numberStr.length
    if (size > 1) {
        // Leading digit plus its unit; getChinese drops 一 when size is 2, so 12 starts as 十 and
        // not 一十.
        sb.append(getChinese(number / (10.0.pow((size - 1).toDouble())).toInt(), size))
            .append(getUnitChinese(size))
        // A number whose lower digits are all zero is finished here, e.g. 300 gives 三百 and 20
        // gives 二十.
        if (number % (10.0.pow((size - 1).toDouble())).toInt() == 0) {
            return sb.toString()
        }
    }
    if (size == 1) {
        sb.append(getChinese(number, 1))
    }
    if (size == 2) {
        // Two digits: the ones digit follows the 十 already written, so 12 gives 十二.
        sb.append(getChinese(number % 10, 0))
    }
    if (size == 3) {
        val remainder = number % 100
        // A zero tens place gets one 零, e.g. 305 gives 三百零五, while 345 gives 三百四十五.
        if (remainder < 10) {
            sb.append("零").append(getChinese(remainder, 3))
        } else {
            sb.append(getChinese(remainder / 10, 3)).append("十")
                .append(getChinese(number % 10, 0))
        }
    }
    if (size == 4) {
        val remainder = number % 1000
        // Zero hundreds place: 2005 gives 二千零五 and 2050 gives 二千零五十. Otherwise the last three
        // digits recurse, e.g. 1234 gives 一千 plus 二百三十四.
        if (remainder < 10) {
            sb.append("零").append(getChinese(remainder, 3))
        } else if (remainder < 100) {
            sb.append("零").append(getChinese(remainder / 10, 3))
                .append("十").append(getChinese(number % 10, 0))
        } else {
            sb.append(intToChinese(remainder))
        }
    }
    return sb.toString()
}

fun Number.toString(digits: Int): String {
    // The default locale decides the decimal separator, e.g. 3.14159.toString(2) gives 3.14 where
    // the locale uses a dot.
    return String.format("%.${digits}f", this.toDouble())
}

//判断是否是中文
fun isChinese(keyword: String): Boolean {
    val pattern = Pattern.compile("[\u4e00-\u9fa5]")
    val matcher = pattern.matcher(keyword)
    // find() returns true if any character in the string is in the range, not only when all of
    // them are.
    return matcher.find()
}

//判断是否是英文字母
fun isLetter(keyword: String): Boolean {
    val pattern = Pattern.compile("[a-zA-Z]")
    val matcher = pattern.matcher(keyword)
    // Like isChinese, true if at least one ASCII letter appears anywhere in the string.
    return matcher.find()
}

private fun getUnitChinese(size: Int): String {
    return when (size) {
        2 -> "十"
        3 -> "百"
        4 -> "千"
        else -> ""
    }
}

/**
 * size works as a mode flag: 0 gives 零 only when size is 1, and 1 is blank only when size is 2,
 * which is the tens position.
 */
private fun getChinese(num: Int, size: Int): String {
    return when (num) {
        0 -> {
            if (size == 1) {
                "零"
            } else {
                ""
            }
        }
        1 -> {
            if (size == 2) {
                ""
            } else {
                "一"
            }
        }
        2 -> "二"
        3 -> "三"
        4 -> "四"
        5 -> "五"
        6 -> "六"
        7 -> "七"
        8 -> "八"
        9 -> "九"
        else -> ""
    }
}

//判断是否是数字
fun isNumeric(str: String): Boolean {
    val pattern = Pattern.compile("[0-9]*");
    // matches() needs the whole string to be digits; because of the *, an empty string also counts
    // as numeric.
    return pattern.matcher(str).matches();
}

//设置搜索数据
fun setSearchData(keyword: String, stringBuilder: StringBuilder, initials: StringBuilder, format: HanyuPinyinOutputFormat): StringBuilder {
    // Digits and letters are copied as they are, and each Han character is replaced by its first
    // pinyin reading in the given format. Other characters are left out here, but they still
    // appear in the full keyword appended afterwards.
    for (element in keyword) {
        val charText = element.toString()
        if (isNumeric(charText)) {
            //是数字
            stringBuilder.append(element)
        } else if (isChinese(charText)) {
            //是汉字
            var stringArray = arrayOf<String>()
            var badHanyuPinyinOutputFormatCombination: BadHanyuPinyinOutputFormatCombination? =
                null
            try {
                stringArray =
                    PinyinHelper.toHanyuPinyinStringArray(element, format)

            } catch (e: BadHanyuPinyinOutputFormatCombination) {
                badHanyuPinyinOutputFormatCombination = e
            }
            // Initials are taken only when the conversion did not throw. stringArray[0] is the
            // first of possibly several readings.
            if (badHanyuPinyinOutputFormatCombination == null) {
                try {
                    // Collects the first letter of each reading; initials is not cleared, so
                    // earlier contents carry over.
                    stringArray[0]?.get(0)?.let { initials.append(it) };
                } catch (e: BadHanyuPinyinOutputFormatCombination) {
                    badHanyuPinyinOutputFormatCombination = e
                }

            }
            badHanyuPinyinOutputFormatCombination?.printStackTrace();
            stringBuilder.append(stringArray[0])
        } else if (isLetter(charText)) {
            //是字母
            stringBuilder.append(element)
        }
    }
    // The result is the converted text, then the original keyword, then all collected initials.
    stringBuilder.append(keyword)
    stringBuilder.append(initials.toString())
    return stringBuilder
}

fun writeLog(text: String) {
    // Each call appends one line: a millisecond timestamp, the text, then CRLF. Exceptions are
    // only printed, never rethrown.
    val sFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())
    val sTime = sFormat.format(Date().time)
    val sData = sTime +" "+text+ "\r\n"
    try {
        // FileOutputStream opens this relative path in append mode, so it resolves against the
        // process working directory.
        val writer = FileOutputStream("sdcard/AZX_TRACK_LOG.txt", true)
        writer.write(sData.toByteArray())
        writer.close()
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
    } catch (e: IOException) {
        e.printStackTrace()
    }
}

//根据用户类型切换关键词
fun accountTypeUserStr():String {
    val currentUser = BaseUser.currentUser
    var str = "员工"
    if (currentUser != null) {
        // Types 1, 2, 9 and 13 get 驾驶员; any other type, or a null currentUser, keeps 员工.
        when(currentUser.accountType) {
            1, 2, 9, 13 -> {
                str = "驾驶员"
            }
        }
    }
    return str
}
//根据用户类型切换关键词
fun accountTypeCarAgeStr():String {
    val currentUser = BaseUser.currentUser
    var str = "使用年限"
    if (currentUser != null) {
        // Types 1, 2 and 9 use 车龄 and type 13 uses 船龄; any other type or a null user keeps 使用年限.
        when(currentUser.accountType) {
            1, 2, 9-> {
                str = "车龄"
            }
            13 -> {
                str = "船龄"
            }
        }
    }
    return str
}
//根据用户类型切换关键词
fun accountTypeBuyStr():String {
    val currentUser = BaseUser.currentUser
    var str = "购买日期"
    if (currentUser != null) {
        // Uses the same type split as accountTypeCarAgeStr: 购车日期 for 1, 2, 9, 购船日期 for 13, and
        // otherwise 购买日期.
        when(currentUser.accountType) {
            1, 2, 9-> {
                str = "购车日期"
            }
            13 -> {
                str = "购船日期"
            }
        }
    }
    return str
}
