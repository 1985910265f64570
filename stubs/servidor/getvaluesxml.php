<?xml version="1.0" encoding="UTF-8"?>
<arcs>
	<arc><id>1</id><val>v</val></arc>
	<arc><id>2</id><val>a</val></arc>
	<arc><id>3</id><val>n</val></arc>
	<arc><id>4</id><val>r</val></arc>
</arcs>
