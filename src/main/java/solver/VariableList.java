/*
 * Holds one solver row's sparse coefficients in three parallel arrays chained by next indices,
 * with head as the first slot. add, put and remove keep each variable's usageInRowCount and its
 * membership of the owning row in step with the entries. Free slots are marked -1 in variables.
 * tail and full decide where a new entry goes, and the arrays double when no slot is free. Lookups
 * by variable or by position walk the chain from head, so they take linear time.
 */
package solver;

import java.util.Arrays;

// Row coefficients kept as a linked list over parallel arrays, ordered by variable id.
public class VariableList implements ArrayRow.RowVariables {
	/**
	 * add treats coefficients with magnitude under 0.001 as zero: they are not inserted, and a sum
	 * landing in that band removes the entry.
	 */
	private static float epsilon = 0.001f;
	/**
	 * Count of live entries. Every walk stops after size steps even if next has not yet reached
	 * -1.
	 */
	int size = 0;
	private int capacity = 8;
	private SolverVariable candidate = null;
	private int[] variables = new int[capacity];
	private int[] next = new int[capacity];
	private float[] values = new float[capacity];
	/**
	 * head is the slot of the first entry, or -1 when the list is empty. tail is the highest slot
	 * handed out by appending. Once full is set, tail instead points at the most recently freed
	 * slot.
	 */
	private int head = -1;
	private int tail = -1;
	private boolean full = false;
	private final ArrayRow system;
	protected final Cache cache;

	VariableList(ArrayRow arrayRow, Cache cache) {
		this.system = arrayRow;
		this.cache = cache;
	}

	@Override
	public float use(ArrayRow definition, boolean removeFromDefinition) {
		// Substitutes a definition row into this one. If this row holds 2 for the defined variable
		// and the definition row holds 3 for z and -1 for y, the defined variable is dropped and
		// this row gains 6 for z and -2 for y. The method returns 2.
		float amount = get(definition.variable);
		remove(definition.variable, removeFromDefinition);
		ArrayRow.RowVariables variables = definition.variables;
		int currentSize = variables.getCurrentSize();
		for (int i = 0; i < currentSize; i++) {
			SolverVariable nextVariable = variables.getVariable(i);
			float value = variables.get(nextVariable);
			float variableValue = amount * value;
			add(nextVariable, variableValue, removeFromDefinition);
		}
		return amount;
	}

	@Override
	public boolean contains(SolverVariable v) {
		int c = head;
		if (c == -1) {
			return false;
		}
		int first = 0;
		while (c != -1 && first < size) {
			if (variables[c] == v.id) {
				return true;
			}
			c = next[c];
			first++;
		}
		return false;
	}

	@Override
	public final void clear() {
		int c = head;
		int first = 0;
		while (c != -1 && first < size) {
			SolverVariable sv = cache.indexedVariables[variables[c]];
			if (sv != null) {
				sv.removeFromRow(system);
			}
			c = next[c];
			first++;
		}
		head = -1;
		tail = -1;
		full = false;
		size = 0;
	}

	@Override
	public SolverVariable getVariable(int index) {
		int c = head;
		int v = 0;
		while (c != -1 && v < size) {
			if (v == index) {
				return cache.indexedVariables[variables[c]];
			}
			c = next[c];
			v++;
		}
		return null;
	}

	@Override
	public void invert() {
		int c = head;
		int v = 0;
		while (c != -1 && v < size) {
			values[c] *= -1;
			c = next[c];
			v++;
		}
	}

	@Override
	public float getVariableValue(int index) {
		int c = head;
		int v = 0;
		while (c != -1 && v < size) {
			if (v == index) {
				return values[c];
			}
			c = next[c];
			v++;
		}
		return 0;
	}

	@Override
	public final float remove(SolverVariable v, boolean removeFromDefinition) {
		if (candidate == v) {
			candidate = null;
		}
		if (head == -1) {
			return 0;
		}
		int current = head;
		int counter = 0;
		int last = -1;
		while (current != -1 && counter < size) {
			if (variables[current] == v.id) {
				if (current == head) {
					head = next[current];
				} else {
					next[last] = next[current];
				}

				if (removeFromDefinition) {
					v.removeFromRow(system);
				}
				v.usageInRowCount--;
				size--;
				variables[current] = -1;
				// Once the arrays have filled, tail is pointed at the freed slot so the next
				// insertion reuses it.
				if (full) {
					tail = current;
				}
				return values[current];
			}
			last = current;
			current = next[current];
			counter++;
		}
		return 0;
	}

	@Override
	public void add(SolverVariable variable, float value, boolean removeFromDefinition) {
		// For example, adding 0.0005 leaves the list unchanged.
		if (value > -epsilon && value < epsilon) {
			return;
		}
		// An empty list always restarts at slot 0.
		if (head == -1) {
			head = 0;
			values[head] = value;
			variables[head] = variable.id;
			next[head] = -1;
			variable.usageInRowCount++;
			variable.addToRow(system);
			size++;
			if (!full) {
				tail++;
			}
			if (tail >= variables.length) {
				full = true;
				tail = variables.length - 1;
			}
			return;
		}

		int current = head;
		int counter = 0;
		int last = -1;
		while (current != -1 && counter < size) {
			if (variables[current] == variable.id) {
				// Existing entry: the value is added to its coefficient. For example, 0.4 +
				// (-0.3995) = 0.0005 is snapped to 0, and the entry is unlinked.
				float newValue = values[current] + value;
				if (newValue > (-epsilon) && newValue < (+epsilon)) {
					newValue = 0;
				}
				values[current] = newValue;

				if (newValue == 0) {
					if (current == head) {
						head = next[current];
					} else {
						next[last] = next[current];
					}

					if (removeFromDefinition) {
						variable.removeFromRow(system);
					}
					if (full) {
						tail = current;
					}
					variable.usageInRowCount--;
					size--;
				}
				return;
			}
			// Remembers the last entry with a smaller id, so a new entry is linked right after it.
			// If it stays -1, the new entry becomes head.
			if (variables[current] < variable.id) {
				last = current;
			}
			current = next[current];
			counter++;
		}

		// Picks a slot: the one after tail while not full. When full, it takes tail if that slot
		// was freed, otherwise it marks that no slot was found.
		int availableSpot = tail + 1;
		if (full) {
			if (variables[tail] == -1) {
				availableSpot = tail;
			} else {
				availableSpot = variables.length;
			}
		}

		// If no slot was found but fewer entries are live than the capacity, it scans for any slot
		// marked -1.
		if (availableSpot >= variables.length && size < variables.length) {
			for (int i = 0; i < variables.length; i++) {
				if (variables[i] == -1) {
					availableSpot = i;
					break;
				}
			}
		}

		// No free slot: capacity doubles. For example, 8 becomes 16, slot 8 is used, and tail is
		// set to 7 so the increment below brings it to 8.
		if (availableSpot >= variables.length) {
			availableSpot = variables.length;
			capacity *= 2;
			full = false;
			tail = availableSpot - 1;
			values = Arrays.copyOf(values, capacity);
			variables = Arrays.copyOf(variables, capacity);
			next = Arrays.copyOf(next, capacity);
		}

		variables[availableSpot] = variable.id;
		values[availableSpot] = value;
		if (last != -1) {
			next[availableSpot] = next[last];
			next[last] = availableSpot;
		} else {
			next[availableSpot] = head;
			head = availableSpot;
		}
		variable.usageInRowCount++;
		variable.addToRow(system);
		size++;

		if (!full) {
			tail++;
		}

		if (tail >= variables.length) {
			full = true;
			tail = variables.length - 1;
		}
	}

	@Override
	public final float get(SolverVariable v) {
		int c = head;
		int v2 = 0;
		while (c != -1 && v2 < size) {
			if (variables[c] == v.id) {
				return values[c];
			}
			c = next[c];
			v2++;
		}
		return 0;
	}

	@Override
	public final void put(SolverVariable variable, float value) {
		if (value == 0) {
			remove(variable, true);
			return;
		}
		if (head == -1) {
			head = 0;
			values[head] = value;
			variables[head] = variable.id;
			next[head] = -1;
			variable.usageInRowCount++;
			variable.addToRow(system);
			size++;
			if (!full) {
				tail++;
			}
			if (tail >= variables.length) {
				full = true;
				tail = variables.length - 1;
			}
			return;
		}

		int current = head;
		int counter = 0;
		int last = -1;
		while (current != -1 && counter < size) {
			if (variables[current] == variable.id) {
				values[current] = value;
				return;
			}
			if (variables[current] < variable.id) {
				last = current;
			}
			current = next[current];
			counter++;
		}
		int availableSpot = tail + 1;
		if (full) {
			if (variables[tail] == -1) {
				availableSpot = tail;
			} else {
				availableSpot = variables.length;
			}
		}

		if (availableSpot >= variables.length && size < variables.length) {
			for (int i = 0; i < variables.length; i++) {
				if (variables[i] == -1) {
					availableSpot = i;
					break;
				}
			}
		}

		if (availableSpot >= variables.length) {
			availableSpot = variables.length;
			capacity *= 2;
			full = false;
			tail = availableSpot - 1;
			values = Arrays.copyOf(values, capacity);
			variables = Arrays.copyOf(variables, capacity);
			next = Arrays.copyOf(next, capacity);
		}

		variables[availableSpot] = variable.id;
		values[availableSpot] = value;
		if (last != -1) {
			next[availableSpot] = next[last];
			next[last] = availableSpot;
		} else {
			next[availableSpot] = head;
			head = availableSpot;
		}
		variable.usageInRowCount++;
		variable.addToRow(system);
		size++;

		if (!full) {
			tail++;
		}

		// put also sets full once size reaches the array length.
		if (size >= variables.length) {
			full = true;
		}

		if (tail >= variables.length) {
			full = true;
			tail = variables.length - 1;
		}
	}

	@Override
	public void divideByAmount(float value) {
		int current = head;
		int counter = 0;
		while (current != -1 && counter < size) {
			values[current] /= value;
			current = next[current];
			counter++;
		}
	}

	@Override
	public String toString() {
		String result = "";
		int current = head;
		int counter = 0;
		while (current != -1 && counter < size) {
			result += " -> ";
			result += values[current] + " : ";
			result += cache.indexedVariables[variables[current]];
			current = next[current];
			counter++;
		}
		return result;
	}

	@Override
	public int getCurrentSize() {
		return size;
	}
}
