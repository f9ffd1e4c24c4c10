/*
 * Caches program listings per channel in sorted sets and records which days have been downloaded.
 * Lookups build probe Programs that carry only a startTime and pass them to floor, higher, lower
 * and subSet, so they assume Program's ordering follows start time. A day is the half-open range
 * from local midnight to the next midnight. A program that began the day before and runs past
 * midnight is counted with the day it overlaps. setDateDownloaded bounds the list of days by
 * evicting one day's programs through removeDataForDate, while deleteOldData shrinks the cache to
 * a single day.
 */
package cz.garrolix.android.entity;

import cz.garrolix.androidapi.model.Channel;
import cz.garrolix.androidapi.model.Program;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

import org.joda.time.DateTime;

import timber.log.Timber;

public class ProgramGuide {

	/**
	 * Channel keys are matched through Channel equals and hashCode. A Program that compares equal
	 * to a stored one is not added to the set.
	 */
	public Map<Channel, TreeSet<Program>> mChannelToPrograms = new HashMap<Channel, TreeSet<Program>>();
	/**
	 * hasWholeDayProgramsForChannels looks up local midnight, so only day-start values stored here
	 * are found.
	 */
	public SortedSet<DateTime> mDatesDownloaded = new TreeSet<DateTime>();

	public Program getCurrentProgramOnChannel(Channel channel) {
		Timber.d("getCurrentProgramOnChannel");
		TreeSet<Program> programs = mChannelToPrograms.get(channel);
		if (programs != null) {
			Timber.d("getCurrentProgramOnChannel - searching");
			Program programSample = new Program();
			DateTime now = Data.getInstance().getNow();
			programSample.startTime = now; // we search for currently played program
			// floor gives the latest program starting at or before now.
			Program currentProgram = programs.floor(programSample);
			if (currentProgram != null) {
				Timber.d("getCurrentProgramOnChannel - succ");
				// Allows ten minutes of grace. At 20:00, a program that ended at 19:55 is still
				// returned, while one that ended at 19:45 gives null.
				if (currentProgram.endTime.isBefore(now.minusMinutes(10))) {
					currentProgram = null;
				}
				return currentProgram;
			}
		}
		Timber.d("getCurrentProgramOnChannel - fail");
		return null;
	}

	public Program getNextProgram(Channel channel, Program currentProgram) {
		TreeSet<Program> programs = mChannelToPrograms.get(channel);
		if ((programs == null) || (currentProgram == null)) {
			return null;
		}
		// Gives null when currentProgram is the last in the set.
		return programs.higher(currentProgram);
	}

	public Program getPreviousProgram(Channel channel, Program currentProgram) {
		TreeSet<Program> programs = mChannelToPrograms.get(channel);
		if ((programs == null) || (currentProgram == null)) {
			return null;
		}
		return programs.lower(currentProgram);
	}

	public boolean hasWholeDayProgramsForChannels(DateTime day) {
		DateTime dayToCheckStrict = day.withTimeAtStartOfDay();
		return mDatesDownloaded.contains(dayToCheckStrict);
	}

	/**
	 * Proverit, ze mam naplno programy pro dany den, tj. dva programy, od soildniho dne do pulnoci
	 */
	public boolean hasWholeDayProgramsOnChannel(Channel channel, DateTime day) {
		TreeSet<Program> programSet = mChannelToPrograms.get(channel);
		boolean result = false;
		if (programSet != null) {
			Program strictDateProgramStart = new Program();
			DateTime firstHour = day.withTimeAtStartOfDay();
			DateTime lastHour = day.plusDays(1).withTimeAtStartOfDay();
			strictDateProgramStart.startTime = firstHour;
			Program strictDateProgramEnd = new Program();
			strictDateProgramEnd.startTime = lastHour;

			// subSet is half-open: it covers programs starting from midnight up to, but not
			// including, the next midnight.
			SortedSet<Program> dayProgramSet = programSet.subSet(strictDateProgramStart,
					strictDateProgramEnd);
			if (!dayProgramSet.isEmpty()) {
				Program first = dayProgramSet.first();
				Program last = dayProgramSet.last();
				// Every program in the subset starts at or after midnight. This therefore holds
				// only when one program starts exactly at 00:00 and the day's last program ends at
				// or after the next midnight, for example 23:30–00:15. Gaps in between are not
				// checked.
				if ((first.startTime.isBefore(firstHour) || first.startTime.isEqual(firstHour))
						&& (last.endTime.isAfter(lastHour) || last.endTime.isEqual(lastHour))) {
					result = true;
				}
			}
		}
		return result;
	}
	
	/**
	 * Get programs of the selected day; the previous program, if it ends after the day start, is added first
	 */
	public List<Program> getDayProgramsOnChannel(Channel channel, DateTime day) {
		TreeSet<Program> programSet = mChannelToPrograms.get(channel);
		List<Program> programList = null;
		if (programSet != null) {
			Program strictDateProgramStart = new Program();
			DateTime firstHour = day.withTimeAtStartOfDay();
			strictDateProgramStart.startTime = firstHour;
			Program strictDateProgramEnd = new Program();
			strictDateProgramEnd.startTime = day.plusDays(1).withTimeAtStartOfDay();

			SortedSet<Program> dayProgramSet = programSet.subSet(strictDateProgramStart,
					strictDateProgramEnd);
			// Null means only an unknown channel. A known channel with nothing that day gives an
			// empty list and skips the overlap check.
			programList = new ArrayList<Program>(dayProgramSet);
			if (!dayProgramSet.isEmpty()) {
				Program first = getPreviousProgram(channel, dayProgramSet.first());
				if (first != null) {
					// Prepends the program that crosses midnight, for example 23:30–00:30. A
					// program ending exactly at 00:00 is left out.
					if (first.endTime.isAfter(strictDateProgramStart.startTime)) {
						programList.add(0, first);
					}
				}
			}
		}
		return programList;
	}

	/**
	 * Vraci prvni zobrazovany program na danem kanale, dle prvniho dne
	 */
	public Program getFirstDayProgram(Channel channel, DateTime firstDayDate) {
		// Only days recorded as downloaded are served, so an unrecorded day gives null even when
		// programs are cached.
		if (hasWholeDayProgramsForChannels(firstDayDate)) {
			List<Program> firstDayProgramList = getDayProgramsOnChannel(channel, firstDayDate);
			if ((firstDayProgramList != null)
					&& !firstDayProgramList.isEmpty()) {
				return firstDayProgramList.get(0);
			}
		}
		return null;
	}

	/**
	 * Add programs to the item list
	 */
	public void addDayPrograms(Map<Channel, List<Program>> channelToProgramList) {
		for (Map.Entry<Channel, List<Program>> channelListEntry : channelToProgramList.entrySet()) {
			addPrograms(channelListEntry.getKey(), channelListEntry.getValue());
		}
	}

	public void addPrograms(Channel channel, List<Program> programList) {
		TreeSet<Program> programs = mChannelToPrograms.get(channel);
		if (programs == null) {
			// The set is built from a copy, so later changes to programList do not affect it.
			mChannelToPrograms.put(channel, new TreeSet<Program>(programList));
		} else {
			// TreeSet.addAll keeps existing elements, so a refreshed Program that compares equal
			// to a cached one does not replace it.
			programs.addAll(programList);
		}
	}

	/**
	 * Add new downloaded date to the list, delete data of one other date when more than 3 dates are stored
	 */
	public void setDateDownloaded(DateTime startDate) {
		// Eviction happens only when four or more days are stored, and before the add. Normally
		// the earliest day goes, but if the earliest is today, the latest goes instead. Adding a
		// new day to four therefore keeps four.
		if (mDatesDownloaded.size() > 3) {
			DateTime dayToRemove = mDatesDownloaded.first();
			DateTime now = Data.getInstance().getNow();
			if (!dayToRemove.withTimeAtStartOfDay().isEqual(now.withTimeAtStartOfDay())) {
				removeDataForDate(dayToRemove);
			} else { // the oldest date is today, remove the newest one instead
				removeDataForDate(mDatesDownloaded.last());
			}
		}
		mDatesDownloaded.add(startDate);
	}

	private void removeDataForDate(DateTime dayToRemove) {
		// Normalising to midnight lets the value match stored day starts and bound the day range.
		dayToRemove = dayToRemove.withTimeAtStartOfDay();
		Timber.d("removing old data for " + dayToRemove);
		mDatesDownloaded.remove(dayToRemove);
		for (Map.Entry<Channel, TreeSet<Program>> entry : mChannelToPrograms.entrySet()) {
			// The list includes the program carried over from the previous day, which is handled
			// next.
			List<Program> channelProgramsToRemove = getDayProgramsOnChannel(entry.getKey(), dayToRemove);
			if ((channelProgramsToRemove != null) && !channelProgramsToRemove.isEmpty()) {
				// check first one
				Program firstProgramToRemove = channelProgramsToRemove.get(0);
				// A program that started the day before belongs to that day too, so it stays in
				// the set.
				if (firstProgramToRemove.startTime.isBefore(dayToRemove)) {
					channelProgramsToRemove.remove(firstProgramToRemove);  // keep program started on the previous day
				}
				// check last one
				Program lastProgramToRemove = channelProgramsToRemove.get(channelProgramsToRemove.size() - 1);
				DateTime nextDay = dayToRemove.plusDays(1);
				// A program running to or past the next midnight also belongs to the following day
				// and is kept, for example 23:40–00:20.
				if (lastProgramToRemove.endTime.isEqual(nextDay) || 
						lastProgramToRemove.endTime.isAfter(nextDay)) {
					channelProgramsToRemove.remove(lastProgramToRemove); 
				}
			}
			// The list is a copy, so the edits above only narrowed what is removed from the
			// channel's stored set.
			entry.getValue().removeAll(channelProgramsToRemove);
		}
	}

	/**
	 * Delete data of all days except today
	 * 
	 * @param today
	 */
	public void deleteOldData(DateTime today) {
		// Copies only today's programs, plus the one running into today from yesterday, into a
		// fresh map that replaces the old one.
		Map<Channel, TreeSet<Program>> channelToProgramListToRemove = new HashMap<Channel, TreeSet<Program>>(
				mChannelToPrograms.size());
		for (Channel channel : mChannelToPrograms.keySet()) {
			List<Program> programList = getDayProgramsOnChannel(channel, today);
			if (programList != null) {
				channelToProgramListToRemove.put(channel, new TreeSet<Program>(programList));
			}
		}
		mChannelToPrograms = channelToProgramListToRemove;
		mDatesDownloaded.clear();
		// Every known channel gets an entry, even an empty one, so today is marked again whenever
		// any channel was cached. The date list was just cleared, so no eviction occurs.
		if (!channelToProgramListToRemove.isEmpty()) {
			setDateDownloaded(today);
		}
	}

}
