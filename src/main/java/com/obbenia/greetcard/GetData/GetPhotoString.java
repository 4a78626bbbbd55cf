package com.obbenia.greetcard.GetData;

import java.util.List;

/**
 * Holds a list of GetPhoto; photos is package-private.
 */
public class GetPhotoString {
    List<GetPhoto> photos;
}
