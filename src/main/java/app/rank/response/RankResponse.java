/*
 * Holds one rank as Gson builds it from JSON, with read-only getters over the parsed values and
 * three public transient flags that Gson skips. progressPercent reads the nine pairs of
 * SelectionCriteria, turns each into a RankScore, and folds them into one percentage. equals,
 * hashCode and toString all work over the same eleven serialized fields and leave the flags out.
 */
package app.rank.response;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.Objects;

import kotlin.text.StringsKt;

import app.core.client.common.AppUtilsKt;
import app.core.client.common.feature.data.rank.model.criteria.entity.RankPermissions;
import app.core.client.common.feature.data.rank.model.criteria.entity.SelectionCriteria;
import app.core.client.common.feature.presentation.rank.progress.model.RankScore;

public final class RankResponse {
    /**
     * Public, mutable and transient, like the two flags below, so Gson neither reads nor writes
     * them, and equals, hashCode and toString ignore them; toggling a flag never changes equality
     * or the hash.
     */
    public transient boolean selectedFlag;
    public transient boolean expandedFlag;
    public transient boolean loadedFlag;

    @SerializedName("id")
    private int id;

    /**
     * Read from rank_priority_number; toString prints it under the label pid.
     */
    @SerializedName("rank_priority_number")
    private int rankPriority;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    @SerializedName("thumb_icon")
    private String thumbIcon;

    @SerializedName("color")
    private String color;

    /**
     * These three booleans are stored and compared independently; the class does not relate them
     * to one another.
     */
    @SerializedName("is_next_rank")
    private boolean isNext;

    @SerializedName("is_current_rank")
    private boolean isCurrent;

    @SerializedName("is_previous_rank")
    private boolean isPrevious;

    @SerializedName("rank_permissions")
    private RankPermissions permissions;

    /**
     * May be null when the key is missing, which is why progressPercent checks it before every
     * access.
     */
    @SerializedName("selection_criteria")
    private SelectionCriteria selectionCriteria;

    /**
     * Accessors return the stored values unchanged, so nested objects handed out are the same
     * instances Gson built and progressPercent reads.
     */
    public final int getRankPriority() {
        return rankPriority;
    }


    public final SelectionCriteria getSelectionCriteria() {
        return selectionCriteria;
    }


    public final RankPermissions getPermissions() {
        return permissions;
    }


    public final boolean isCurrent() {
        return isCurrent;
    }

    // Averages the ratios of all criteria with a non-zero target; 100 when every target is met, 0 when nothing is achieved.
    public final float progressPercent() {

        // One slot per criteria pair; the order has no effect on the result because every loop
        // below only sums or counts.
        RankScore[] rawScores = new RankScore[9];

        // Each element in this pair is a String, and Kotlin's toIntOrNull yields null for text
        // that is not a base-10 int, such as "12a"; a null pair or null element also yields null.
        // Each score is built from (null, sumNullable(first, second), second, percentOf(first,
        // second)), and every argument re-evaluates its own null-checked chain.
        rawScores[0] = new RankScore(
                null,
                AppUtilsKt.sumNullable(selectionCriteria != null && selectionCriteria.getStringPair() != null && selectionCriteria.getStringPair().getFirst() != null ? StringsKt.toIntOrNull(selectionCriteria.getStringPair().getFirst()) : null, selectionCriteria != null && selectionCriteria.getStringPair() != null && selectionCriteria.getStringPair().getSecond() != null ? StringsKt.toIntOrNull(selectionCriteria.getStringPair().getSecond()) : null),
                selectionCriteria != null && selectionCriteria.getStringPair() != null && selectionCriteria.getStringPair().getSecond() != null ? StringsKt.toIntOrNull(selectionCriteria.getStringPair().getSecond()) : null,
                AppUtilsKt.percentOf(selectionCriteria != null && selectionCriteria.getStringPair() != null && selectionCriteria.getStringPair().getFirst() != null ? StringsKt.toIntOrNull(selectionCriteria.getStringPair().getFirst()) : null, selectionCriteria != null && selectionCriteria.getStringPair() != null && selectionCriteria.getStringPair().getSecond() != null ? StringsKt.toIntOrNull(selectionCriteria.getStringPair().getSecond()) : null)
        );

        // Range elements are read as long and narrowed with an (int) cast, which keeps only the
        // low 32 bits, so 2147483648 would become -2147483648.
        rawScores[1] = new RankScore(
                null,
                AppUtilsKt.sumNullable(selectionCriteria != null && selectionCriteria.getRangeA() != null && selectionCriteria.getRangeA().getFirst() != null ? (int) selectionCriteria.getRangeA().getFirst().longValue() : null, selectionCriteria != null && selectionCriteria.getRangeA() != null && selectionCriteria.getRangeA().getSecond() != null ? (int) selectionCriteria.getRangeA().getSecond().longValue() : null),
                selectionCriteria != null && selectionCriteria.getRangeA() != null && selectionCriteria.getRangeA().getSecond() != null ? (int) selectionCriteria.getRangeA().getSecond().longValue() : null,
                AppUtilsKt.percentOf(selectionCriteria != null && selectionCriteria.getRangeA() != null && selectionCriteria.getRangeA().getFirst() != null ? (int) selectionCriteria.getRangeA().getFirst().longValue() : null, selectionCriteria != null && selectionCriteria.getRangeA() != null && selectionCriteria.getRangeA().getSecond() != null ? (int) selectionCriteria.getRangeA().getSecond().longValue() : null)
        );
        // Indexes 2 to 5 repeat the rawScores[1] shape for rangeI, rangeE, rangeC and rangeD.
        rawScores[2] = new RankScore(
                null,
                AppUtilsKt.sumNullable(selectionCriteria != null && selectionCriteria.getRangeI() != null && selectionCriteria.getRangeI().getFirst() != null ? (int) selectionCriteria.getRangeI().getFirst().longValue() : null, selectionCriteria != null && selectionCriteria.getRangeI() != null && selectionCriteria.getRangeI().getSecond() != null ? (int) selectionCriteria.getRangeI().getSecond().longValue() : null),
                selectionCriteria != null && selectionCriteria.getRangeI() != null && selectionCriteria.getRangeI().getSecond() != null ? (int) selectionCriteria.getRangeI().getSecond().longValue() : null,
                AppUtilsKt.percentOf(selectionCriteria != null && selectionCriteria.getRangeI() != null && selectionCriteria.getRangeI().getFirst() != null ? (int) selectionCriteria.getRangeI().getFirst().longValue() : null, selectionCriteria != null && selectionCriteria.getRangeI() != null && selectionCriteria.getRangeI().getSecond() != null ? (int) selectionCriteria.getRangeI().getSecond().longValue() : null)
        );
        rawScores[3] = new RankScore(
                null,
                AppUtilsKt.sumNullable(selectionCriteria != null && selectionCriteria.getRangeE() != null && selectionCriteria.getRangeE().getFirst() != null ? (int) selectionCriteria.getRangeE().getFirst().longValue() : null, selectionCriteria != null && selectionCriteria.getRangeE() != null && selectionCriteria.getRangeE().getSecond() != null ? (int) selectionCriteria.getRangeE().getSecond().longValue() : null),
                selectionCriteria != null && selectionCriteria.getRangeE() != null && selectionCriteria.getRangeE().getSecond() != null ? (int) selectionCriteria.getRangeE().getSecond().longValue() : null,
                AppUtilsKt.percentOf(selectionCriteria != null && selectionCriteria.getRangeE() != null && selectionCriteria.getRangeE().getFirst() != null ? (int) selectionCriteria.getRangeE().getFirst().longValue() : null, selectionCriteria != null && selectionCriteria.getRangeE() != null && selectionCriteria.getRangeE().getSecond() != null ? (int) selectionCriteria.getRangeE().getSecond().longValue() : null)
        );
        rawScores[4] = new RankScore(
                null,
                AppUtilsKt.sumNullable(selectionCriteria != null && selectionCriteria.getRangeC() != null && selectionCriteria.getRangeC().getFirst() != null ? (int) selectionCriteria.getRangeC().getFirst().longValue() : null, selectionCriteria != null && selectionCriteria.getRangeC() != null && selectionCriteria.getRangeC().getSecond() != null ? (int) selectionCriteria.getRangeC().getSecond().longValue() : null),
                selectionCriteria != null && selectionCriteria.getRangeC() != null && selectionCriteria.getRangeC().getSecond() != null ? (int) selectionCriteria.getRangeC().getSecond().longValue() : null,
                AppUtilsKt.percentOf(selectionCriteria != null && selectionCriteria.getRangeC() != null && selectionCriteria.getRangeC().getFirst() != null ? (int) selectionCriteria.getRangeC().getFirst().longValue() : null, selectionCriteria != null && selectionCriteria.getRangeC() != null && selectionCriteria.getRangeC().getSecond() != null ? (int) selectionCriteria.getRangeC().getSecond().longValue() : null)
        );
        rawScores[5] = new RankScore(
                null,
                AppUtilsKt.sumNullable(selectionCriteria != null && selectionCriteria.getRangeD() != null && selectionCriteria.getRangeD().getFirst() != null ? (int) selectionCriteria.getRangeD().getFirst().longValue() : null, selectionCriteria != null && selectionCriteria.getRangeD() != null && selectionCriteria.getRangeD().getSecond() != null ? (int) selectionCriteria.getRangeD().getSecond().longValue() : null),
                selectionCriteria != null && selectionCriteria.getRangeD() != null && selectionCriteria.getRangeD().getSecond() != null ? (int) selectionCriteria.getRangeD().getSecond().longValue() : null,
                AppUtilsKt.percentOf(selectionCriteria != null && selectionCriteria.getRangeD() != null && selectionCriteria.getRangeD().getFirst() != null ? (int) selectionCriteria.getRangeD().getFirst().longValue() : null, selectionCriteria != null && selectionCriteria.getRangeD() != null && selectionCriteria.getRangeD().getSecond() != null ? (int) selectionCriteria.getRangeD().getSecond().longValue() : null)
        );
        // Boolean elements map to 1 for true and 0 for false, so this criterion works as a 0-or-1
        // target; a null element stays null.
        rawScores[6] = new RankScore(
                null,
                AppUtilsKt.sumNullable(selectionCriteria != null && selectionCriteria.getFlagPair() != null && selectionCriteria.getFlagPair().getFirst() != null ? (selectionCriteria.getFlagPair().getFirst() ? 1 : 0) : null, selectionCriteria != null && selectionCriteria.getFlagPair() != null && selectionCriteria.getFlagPair().getSecond() != null ? (selectionCriteria.getFlagPair().getSecond() ? 1 : 0) : null),
                selectionCriteria != null && selectionCriteria.getFlagPair() != null && selectionCriteria.getFlagPair().getSecond() != null ? (selectionCriteria.getFlagPair().getSecond() ? 1 : 0) : null,
                AppUtilsKt.percentOf(selectionCriteria != null && selectionCriteria.getFlagPair() != null && selectionCriteria.getFlagPair().getFirst() != null ? (selectionCriteria.getFlagPair().getFirst() ? 1 : 0) : null, selectionCriteria != null && selectionCriteria.getFlagPair() != null && selectionCriteria.getFlagPair().getSecond() != null ? (selectionCriteria.getFlagPair().getSecond() ? 1 : 0) : null)
        );
        // Count elements go in without conversion; only selectionCriteria and the pair itself are
        // null-checked.
        rawScores[7] = new RankScore(
                null,
                AppUtilsKt.sumNullable(selectionCriteria != null && selectionCriteria.getCountPair() != null ? selectionCriteria.getCountPair().getFirst() : null, selectionCriteria != null && selectionCriteria.getCountPair() != null ? selectionCriteria.getCountPair().getSecond() : null),
                selectionCriteria != null && selectionCriteria.getCountPair() != null ? selectionCriteria.getCountPair().getSecond() : null,
                AppUtilsKt.percentOf(selectionCriteria != null && selectionCriteria.getCountPair() != null ? selectionCriteria.getCountPair().getFirst() : null, selectionCriteria != null && selectionCriteria.getCountPair() != null ? selectionCriteria.getCountPair().getSecond() : null)
        );
        // rangeB sits last but is converted exactly like the other ranges.
        rawScores[8] = new RankScore(
                null,
                AppUtilsKt.sumNullable(selectionCriteria != null && selectionCriteria.getRangeB() != null && selectionCriteria.getRangeB().getFirst() != null ? (int) selectionCriteria.getRangeB().getFirst().longValue() : null, selectionCriteria != null && selectionCriteria.getRangeB() != null && selectionCriteria.getRangeB().getSecond() != null ? (int) selectionCriteria.getRangeB().getSecond().longValue() : null),
                selectionCriteria != null && selectionCriteria.getRangeB() != null && selectionCriteria.getRangeB().getSecond() != null ? (int) selectionCriteria.getRangeB().getSecond().longValue() : null,
                AppUtilsKt.percentOf(selectionCriteria != null && selectionCriteria.getRangeB() != null && selectionCriteria.getRangeB().getFirst() != null ? (int) selectionCriteria.getRangeB().getFirst().longValue() : null, selectionCriteria != null && selectionCriteria.getRangeB() != null && selectionCriteria.getRangeB().getSecond() != null ? (int) selectionCriteria.getRangeB().getSecond().longValue() : null)
        );

        // Arrays.asList wraps the array without copying, so all four loops walk the same nine
        // scores.
        Iterable<RankScore> scoreList = Arrays.asList(rawScores);

        // A score qualifies only when its total is non-null and non-zero; the same test runs in
        // every loop below, so both sums, the ratio sum and the item count all describe the same
        // set of scores.
        int totalPoints = 0;
        for (RankScore it : scoreList)
            if ((it.total != null && it.total != 0)) totalPoints += it.total;

        int achievedPoints = 0;
        for (RankScore it : scoreList)
            if ((it.total != null && it.total != 0)) achievedPoints += it.achieved;

        float totalProgress = 0;
        // A qualifying score with a null ratio adds nothing here but is still counted in
        // nonNullTotalItems, so it pulls the average down as if its ratio were 0.
        for (RankScore it : scoreList)
            if ((it.total != null && it.total != 0) && (it.ratio != null)) totalProgress += it.ratio;


        // Divisor for the average; counts qualifying scores, not ratios.
        int nonNullTotalItems = 0;
        for (RankScore it : scoreList) {
            if ((it.total != null && it.total != 0)) nonNullTotalItems += 1;
        }

        float finalProgress;
        // Checked first, so when no score qualifies both sums stay 0 and the method returns 100,
        // not 0.
        if (achievedPoints == totalPoints) {
            finalProgress = 100f;
        } else if ((achievedPoints == 0) && (totalPoints != 0)) {
            // Totals exist but nothing was achieved, so the average is skipped and the result is
            // exactly 0.
            finalProgress = 0f;
        } else {
            // Getting here means achievedPoints differs from totalPoints, which cannot happen with
            // zero qualifying scores, so nonNullTotalItems is at least 1. The (int) cast truncates
            // toward zero: ratios 50 and 75 over two items give 62.5, returned as 62.0.
            finalProgress = (int) (totalProgress / (float) nonNullTotalItems);
        }
        return finalProgress;
    }


    public final boolean isNext() {
        return isNext;
    }


    public final boolean isPrevious() {
        return isPrevious;
    }


    public final String getDescription() {
        return description;
    }

    public final String getColor() {
        return color;
    }

    public final String getThumbIcon() {
        return thumbIcon;
    }

    public final int getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // instanceof is false for null, so equals(null) returns false without a separate check.
        if (!(other instanceof RankResponse)) return false;

        RankResponse that = (RankResponse) other;

        // Primitive fields are compared first, then the references with Objects.equals, which
        // treats two nulls as equal.
        if (id != that.id) return false;
        if (rankPriority != that.rankPriority) return false;
        if (!Objects.equals(this.name, that.name))
            return false;
        if (!Objects.equals(this.description, that.description))
            return false;
        if (!Objects.equals(this.thumbIcon, that.thumbIcon)) return false;
        if (!Objects.equals(this.color, that.color)) return false;
        if (this.isNext != that.isNext) return false;
        if (this.isCurrent != that.isCurrent) return false;
        if (this.isPrevious != that.isPrevious) return false;
        // Deep comparison of the nested objects depends on the equals of RankPermissions and
        // SelectionCriteria.
        if (!Objects.equals(this.permissions, that.permissions)) return false;
        return Objects.equals(this.selectionCriteria, that.selectionCriteria);
    }

    @Override
    public int hashCode() {
        // Uses the same field order and set as equals, multiplying by 31 at each step; null
        // references and false add 0, keeping equal objects on equal hashes.
        int result = id;
        result = 31 * result + rankPriority;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (thumbIcon != null ? thumbIcon.hashCode() : 0);
        result = 31 * result + (color != null ? color.hashCode() : 0);
        result = 31 * result + (isNext ? 1 : 0);
        result = 31 * result + (isCurrent ? 1 : 0);
        result = 31 * result + (isPrevious ? 1 : 0);
        result = 31 * result + (permissions != null ? permissions.hashCode() : 0);
        result = 31 * result + (selectionCriteria != null ? selectionCriteria.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Labels here (pid, about, iconUrl, colorHex) differ from both the field names and the
        // JSON keys, so logged output will not line up with the payload keys.
        sb.append("RankResponse(id=").append(id);
        sb.append(", pid=").append(rankPriority);
        sb.append(", name=").append(name);
        sb.append(", about=").append(description);
        sb.append(", iconUrl=").append(thumbIcon);
        sb.append(", colorHex=").append(color);
        sb.append(", isNext=").append(isNext);
        sb.append(", isCurrent=").append(isCurrent);
        sb.append(", isPrevious=").append(isPrevious);
        // Nested objects print through their own toString, and a null reference prints as the text
        // null.
        sb.append(", permissions=").append(permissions);
        sb.append(", selectionCriteria=").append(selectionCriteria);
        sb.append(')');
        return sb.toString();
    }
}
