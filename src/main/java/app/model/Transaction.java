/*
 * Models a savings record with an amount, a date and a type, stored in the database by its numeric
 * type code and exported through Gson with one-letter keys. fromCursor turns a row into a record.
 * balance has no Gson annotations, so an expose-only export skips it.
 */
package app.model;

import android.database.Cursor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Transaction {
    /**
     * Each type keeps its stored integer code, and that code is what database queries compare
     * against.
     */
    public enum Type {
        Opening(1),
        Save(2),
        Update(3),
        All(4);

        public int code;

        Type(int code) {
            this.code = code;
        }

        /**
         * Only codes 1 to 3 map back to a type. Code 4, All, and any unknown code return null.
         */
        public static Type fromCode(int code) {
            switch (code) {
                case 1: return Opening;
                case 2: return Save;
                case 3: return Update;
                default:return null;
            }
        }
    }

    public Transaction(long id, Type type, double amount, Date date) {
        this.id = id;
        this.type = type;
        this.amount = amount;
        this.date = date;
    }

    /**
     * Record not yet stored; its id is -1.
     */
    public Transaction(Type type, double amount, Date date) {
        this.id = -1;
        this.type = type;
        this.amount = amount;
        this.date = date;
    }

    /**
     * Expects columns id, type code, amount and seconds in that order; the seconds are multiplied
     * by 1000 for Date.
     */
    public static Transaction fromCursor(Cursor cursor) {
        long id = (cursor.getLong(0));
        Type type = Type.fromCode(cursor.getInt(1));
        double amount = (cursor.getDouble(2));
        Date date = new Date(cursor.getLong(3) * 1000);
        return new Transaction(id, type, amount,  date);
    }

    @SerializedName("a")
    @Expose
    public double amount;

    @SerializedName("b")
    @Expose
    public Date date;

    @SerializedName("c")
    @Expose
    public long id;

    public double balance;

    @SerializedName("d")
    @Expose
    public Type type;
}
