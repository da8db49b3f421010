/*
 * Decides whether a card may be displayed by applying three checks in order: display-count cap,
 * daily time slot, then deletion time. The first failing check logs its reason and returns false;
 * true is returned only when all three pass.
 */
package cards

import app.cards4.CardMeta
import logging.AppLogger as Logger
import java.util.Calendar

/**
 * Responsible to evaluate if the card delivery needed or not based on the card display control info.
 */
internal class Evaluator(val logger: Logger) {

    internal fun canShowCard(card: CardMeta, currentTimeInMillis: Long): Boolean {
        // check if card has already shown the max times, if yes, then skip it
        val displayControl = card.displayControl

        // A maxShowCount of -1 disables the cap; otherwise maxShowCount 3 with totalShowCount 3
        // rejects the card.
        if (displayControl.maxShowCount != -1L &&
            card.campaignState.totalShowCount >= displayControl.maxShowCount
        ) {
            logger.log(3) {
                "CardsCore_2.1.0_Evaluator canShowCard() : Cannot show card, already shown max times. Card-id: ${card.cardId}"
            }
            return false
        }

        val timeSlot = displayControl.timeSlot

        // The slot is checked only when both bounds are present; if either string is empty, any
        // time of day passes.
        if (timeSlot.endTime.isNotEmpty() && timeSlot.startTime.isNotEmpty()) {
            // "HH:MM" becomes the integer HH*100+MM, so "09:30" gives 930 and "22:05" gives 2205.
            val startTimeArray = timeSlot.startTime.split(":")
            val startTime = (startTimeArray[0].toInt() * 100 + startTimeArray[1].toInt()).toLong()

            val endTimeArray = timeSlot.endTime.split(":")
            val endTime = (endTimeArray[0].toInt() * 100 + endTimeArray[1].toInt()).toLong()

            // Hour and minute come from the device clock in its default time zone at call time,
            // not from currentTimeInMillis.
            val calendar = Calendar.getInstance()
            val currentHour = calendar.get(Calendar.HOUR_OF_DAY)
            val currentMinute = calendar.get(Calendar.MINUTE)

            when {
                // Some Error
                endTime == -1L || startTime == -1L -> {
                    logger.log(3) {
                        "CardsCore_2.1.0_Evaluator canShowCard() : Cannot show card, not in the time slot. Card-id: ${card.cardId}"
                    }
                    return false
                }
                // A slot of 00:00 to 00:00 is treated as no valid window and rejects the card.
                startTime == 0L && endTime == 0L -> {
                    logger.log(3) {
                        "CardsCore_2.1.0_Evaluator canShowCard() : Cannot show card, not in the time slot. Card-id: ${card.cardId}"
                    }
                    return false
                }
                // Identical start and end, such as 09:30 to 09:30, give an empty window and reject
                // the card.
                endTime == startTime -> {
                    logger.log(3) {
                        "CardsCore_2.1.0_Evaluator canShowCard() : Cannot show card, not in the time slot. Card-id: ${card.cardId}"
                    }
                    return false
                }
                else -> {
                    // Splitting the HHMM integer back apart gives 930 -> hour 9, minute 30.
                    val startHour: Int = (if (startTime != 0L) startTime.toInt() / 100 else 0)
                    val startMinute: Int = (if (startTime != 0L) startTime.toInt() % 100 else 0)
                    val endHour: Int = (if (endTime != 0L) endTime.toInt() / 100 else 0)
                    val endMinute: Int = (if (endTime != 0L) endTime.toInt() % 100 else 0)

                    // Start hour after end hour means the window wraps past midnight: for 22:00 to
                    // 02:30, 23:15 and 01:10 pass, and 02:40 and 21:50 fail.
                    val result: Boolean = if (startHour > endHour) {
                        (
                            (startHour < currentHour) || (endHour > currentHour) ||
                                (
                                    if (startHour == currentHour) {
                                        currentMinute >= startMinute
                                    } else {
                                        endHour == currentHour && currentMinute <= endMinute
                                    }
                                    )
                            )
                    } else if (startHour < endHour) {
                        (
                            (((startHour + 1) <= currentHour) && (currentHour < endHour)) ||
                                (
                                    if (startHour == currentHour) {
                                        currentMinute >= startMinute
                                    } else {
                                        endHour == currentHour && currentMinute <= endMinute
                                    }
                                    )
                            )
                    } else {
                        // When both bounds share an hour, e.g. 09:10 to 09:50, only hour 9 with
                        // minute 10 through 50 inclusive passes.
                        startHour == endHour && currentHour == startHour && currentMinute >= startMinute && currentMinute <= endMinute
                    }

                    if (!result) {
                        logger.log(3) {
                            "CardsCore_2.1.0_Evaluator canShowCard() : Cannot show card, not in the time slot. Card-id: ${card.cardId}"
                        }
                        return false
                    }
                }
            }
        }

        // deletionTime is in seconds, and -1 means it never expires; with deletionTime 1000,
        // 1_000_500 ms (1000 s) still shows, while 1_001_000 ms (1001 s) is expired.
        if (card.deletionTime != -1L && card.deletionTime < currentTimeInMillis / 1000) {
            logger.log(3) {
                "CardsCore_2.1.0_Evaluator canShowCard() : Card has expired. Card-id: ${card.cardId}"
            }
            return false
        }

        return true
    }
}
