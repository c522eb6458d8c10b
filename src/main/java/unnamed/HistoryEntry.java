/*
 * Room table of saved address and prefix pairs. An id of 0 before insert lets Room assign the next
 * row id.
 */
package unnamed;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One saved address and prefix. */
@Entity
public class HistoryEntry {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String address;
    public int cidr;

    public HistoryEntry(String address, int cidr) {
        this.address = address;
        this.cidr = cidr;
    }
}
