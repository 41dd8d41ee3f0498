/*
 * Holds the audio positions bounding one stretch of text, plus an index.
 */
package com.mivibex.qianziwen;

/**
 * 需要读出声音的文本范围
 */
public final class PlaybackRange {
	
	/** 本段在音频文件中起始位置  */
	int startPosition;
	
	/** 本段在音频文件中结束位置  */
	int endPosition;

	int index;
}
