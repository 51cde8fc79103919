/*
 * Tests the string helpers in com.dorrora.common.ext: Chinese numerals from integers, rounding
 * numbers to text, character-class checks, pinyin search text, a log file and words chosen by the
 * signed-in user's account type. Each test compares the whole result with a fixed expected value.
 */
package com.dorrora.common.ext

import com.brarevel.tv.AppTest
import com.dorrora.common.model.BaseUser
import com.dorrora.common.model.User
import java.io.File
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StringExtTest : AppTest() {
    @Test
    fun intToChineseReadsEveryBranchUpToThousands() {
        // The inputs cover zero, single digits, the teens written without a leading 一 (12 → 十二),
        // inner zeros (105 → 一百零五, 1050 → 一千零五十) and a full four-digit number.
        val read = listOf(0, 7, 10, 12, 20, 35, 100, 105, 110, 1000, 1005, 1050, 1234).map { intToChinese(it) }
        assertEquals(listOf("零", "七", "十", "十二", "二十", "三十五", "一百", "一百零五", "一百一十",
            "一千", "一千零五", "一千零五十", "一千二百三十四"), read)
    }

    @Test
    fun numberToStringRoundsToTheDigitsForAnyNumber() {
        // 3.14159 with 2 digits gives "3.14". The Int 5 with 1 digit gives "5.0", so the extension
        // also takes whole numbers and pads them to the requested digits.
        assertEquals("3.14", 3.14159.toString(2))
        assertEquals("5.0", 5.toString(1))
    }

    @Test
    fun characterClassesLookForAnyMatchingCharacterButNumericNeedsAll() {
        // isChinese and isLetter pass when any one character matches (浙A, 浙a). isNumeric needs
        // every character to be an ASCII digit, so full-width digits fail. ã counts as neither
        // Chinese nor a letter.
        assertTrue(isChinese("浙A") && !isChinese("AB12") && !isChinese("ã"))
        assertTrue(isLetter("浙a") && !isLetter("浙12") && !isLetter("ã"))
        assertTrue(isNumeric("0123") && !isNumeric("12a") && !isNumeric("１２"))
    }

    @Test
    fun searchDataIsPinyinThenKeywordThenInitials() {
        val format = HanyuPinyinOutputFormat().apply { toneType = HanyuPinyinToneType.WITHOUT_TONE }
        // The expected text is built in three parts. First comes the toneless pinyin, with letters
        // and digits kept and the hyphen dropped. Then comes the keyword unchanged. Last come the
        // initials of the Chinese characters only (zhe, hang → zh).
        assertEquals("zhehangA12浙杭A-12zh", setSearchData("浙杭A-12", StringBuilder(), StringBuilder(), format).toString())
    }

    @Test
    fun writeLogAppendsTimestampedLinesAndSurvivesAMissingFolder() {
        val dir = File("sdcard")
        // This call comes before the folder exists. The test only needs it not to throw, and the
        // line count below shows it wrote nothing.
        writeLog("no folder yet")
        try {
            dir.mkdir()
            writeLog("first")
            writeLog("second")
            // The log is sdcard/AZX_TRACK_LOG.txt, relative to the working directory, and its
            // lines end in CRLF.
            val lines = File(dir, "AZX_TRACK_LOG.txt").readText().split("\r\n")
            // Two entries, each ending in \r\n, split into three parts, the last one empty. That
            // count also proves the call made before mkdir left no line.
            assertEquals(3, lines.size)
            // Each line starts with a yyyy-MM-dd HH:mm:ss.SSS stamp followed by one space.
            assertTrue(lines[0].matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3} first")))
            assertTrue(lines[1].endsWith(" second"))
        } finally {
            // The folder is removed in finally, so a failed assertion cannot leave it behind. A
            // leftover folder would let the no-folder call write on the next run.
            dir.deleteRecursively()
        }
    }

    @Test
    fun accountTypeWordsFollowTheSignedInUsersType() {
        fun words(type: Int?): List<String> {
            // null clears the signed-in user. Any other value installs a fresh User that has only
            // accountType set.
            BaseUser.currentUser = type?.let { User().apply { accountType = it } }
            return listOf(accountTypeUserStr(), accountTypeCarAgeStr(), accountTypeBuyStr())
        }
        // Type 2 gives the vehicle words and 13 gives the ship words. Type 12 and no user at all
        // both fall back to the employee, years-in-use and purchase-date words.
        assertEquals(listOf("驾驶员", "车龄", "购车日期"), words(2))
        assertEquals(listOf("驾驶员", "船龄", "购船日期"), words(13))
        assertEquals(listOf("员工", "使用年限", "购买日期"), words(12))
        assertEquals(listOf("员工", "使用年限", "购买日期"), words(null))
    }
}
