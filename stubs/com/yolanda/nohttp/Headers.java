// Stand-in for NoHttp's Headers: the response header fields.
package com.yolanda.nohttp;

import java.util.HashMap;
import java.util.List;

public class Headers extends HashMap<String, List<String>> {
}
