package com.dorrora.common.net.response;

/**
 * Envelope of every server answer. Field names are the JSON names.
 *
 * @param <E> type of extraInfo (head data, e.g. the token or the counts)
 * @param <T> type of results
 */
public class BaseResult<E, T> {
    public int errorCode;
    public String errorStr;
    public E extraInfo;
    public T results;
}
