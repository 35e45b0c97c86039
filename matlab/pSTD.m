function result = pSTD(returns)
%PSTD Sample standard deviation of each row of periodic returns, as a column.
if ischar(returns)
    returns = str2num(returns);
end
result = std(returns, 0, 2);
end
